/*
 * Holds a method signature's parameter and exception types on top of the modifiers, name and
 * return class passed to SignatureBase. Either array may start as null; its getter then fills it
 * once through readTypes and returns that cached array on later calls.
 */
package com.umeng.core.pro;

/**
 * 抽象方法签名类
 */
public abstract class AbstractMethodSignature extends SignatureBase implements Parameters {
 public Class[] parameterTypes;
 public Class[] exceptionTypes;

 public AbstractMethodSignature(int modifiers, String name, Class returnClass, Class[] parameterTypes, String[] parameterNameTypes, Class[] exceptionTypes) {
  super(modifiers, name, returnClass);
  this.parameterTypes = parameterTypes;
  this.exceptionTypes = exceptionTypes;
 }

 public Class[] getExceptionTypes() {
  if (this.exceptionTypes == null) {
   this.exceptionTypes = this.readTypes(5);
  }

  return this.exceptionTypes;
 }

 public Class[] getParameterTypes() {
  if (this.parameterTypes == null) {
   this.parameterTypes = this.readTypes(3);
  }

  return this.parameterTypes;
 }
}
