/*
 * Holds one recorded method call, with its signature, receiver, arguments and result, and prints
 * itself as its signature. The nested MethodSignature keeps a name and parameters and renders them
 * as name(parameters) under a NameFormat.
 */
package com.umeng.core.pro;

public class MethodInvocation implements Invocation {

    public Invocation.Signature signature;

    public Object receiver;

    public Object result;

    public Object[] args;

    @Override
    public Object getResult() {
        return this.result;
    }

    @Override
    public final String toString() {
        // Only the signature shapes the text; receiver, result and args play no part.
        return this.signature.toString();
    }

    public MethodInvocation(Invocation.Signature signature, Object receiver, Object result, Object[] args) {
        this.signature = signature;
        this.receiver = receiver;
        this.result = result;
        this.args = args;
    }

    public static class MethodSignature implements Invocation.Signature {

        public String name;

        public Parameters parameters;

        public Parameters getParameters() {
            return this.parameters;
        }

        public String getName() {
            return this.name;
        }

        @Override
        public final String toString() {
            return this.format(NameFormat.DEFAULT);
        }

        public MethodSignature(int returnClass, String name, Parameters parameters, LabeledValue value) {
            this.name = name;
            this.parameters = parameters;
        }

        public String format(NameFormat format) {
            // The name goes through the given NameFormat, and the parameters must also be a
            // ParameterFormatter or the cast throws ClassCastException.
            return new StringBuffer().append(format.formatName(this.getName())).append("(").append(((ParameterFormatter) this.getParameters()).formatParameters(format)).append(")").toString();
        }
    }
}
