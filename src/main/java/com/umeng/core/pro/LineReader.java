/*
 * Reads UTF-8 text lines from a stream through a fixed-size byte buffer, dropping a carriage
 * return that comes right before each line feed. readLine first scans the buffered bytes; if no
 * line feed is found, it copies what remains into a growable stream and keeps refilling until one
 * appears. Reads and close both lock on the input stream, and a null buffer marks the reader as
 * closed.
 */
package com.umeng.core.pro;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class LineReader implements Closeable{
    public LineReader(InputStream in,Charset charset){
        this(in,8192,charset);
    }
    public final InputStream inputStream;
    public final Charset charset;
    public byte[] buffer;
    public int bufferPos;
    public int bufferLimit;
    public LineReader(InputStream in,int capacity ,Charset charset){
        if(in==null||charset==null){
            throw new NullPointerException();
        }
        if(capacity<0){
            throw new IllegalArgumentException("capacity <= 0");
        }
        // Only UTF-8 is accepted, so searching byte by byte for line feed and carriage return
        // cannot split a multi-byte character.
        if(!charset.equals(StandardCharsets.UTF_8)){
            throw new IllegalArgumentException("Unsupported encoding");
        }
        this.inputStream=in;
        this.charset=charset;
        this.buffer=new byte[ capacity ];
    }
    public String readLine() throws IOException {
        synchronized (inputStream){
            if(buffer==null){
                throw new IOException("LineReader is closed");
            }
            if(bufferPos>=bufferLimit){
                fillBuffer();
            }
            for(int i=bufferPos;i!=bufferLimit;++i){
                if(buffer[i]=='\n'){
                    // For buffered bytes a, b, CR, LF, c, d, LF the first call finds the line feed
                    // at index 3, drops the CR at index 2, returns "ab" and leaves bufferPos at 4.
                    int lineEnd=(i!=bufferPos&&buffer[i-1]=='\r')?(i-1):i;
                    String res=new String(buffer,bufferPos,lineEnd-bufferPos,charset.name());
                    bufferPos=i+1;
                    return res;
                }
            }
            ByteArrayOutputStream out=new ByteArrayOutputStream(bufferLimit-bufferPos+80){
                @Override
                public String toString() {
                    // A CR that ended one buffer fill is stripped here, because its line feed may
                    // only arrive in the next fill.
                    int length=(count>0&&buf[count-1]=='\r')?( count-1 ):count;
                    try {
                        return new String(buf,0,length,LineReader.getCharset(LineReader.this).name());
                    } catch (UnsupportedEncodingException e) {
                       /*
                            This cannot happen,charset will alwayes be correct value
                         */
                        throw new AssertionError(e);
                    }
                }
            };
            loop:for (;;){
                out.write(buffer,bufferPos,bufferLimit-bufferPos);
                // Marking the buffer empty first means that if fillBuffer throws, the next
                // readLine call refills instead of rereading old bytes.
                bufferLimit=-1;
                fillBuffer();
                for (int i=bufferPos;i!=bufferLimit;++i){
                    if(buffer[i]=='\n'){
                        if(i!=bufferPos){
                            out.write(buffer,bufferPos,i-bufferPos);
                        }
                        bufferPos=i+1;
                        break loop;
                    }
                }
            }
            return out.toString();
        }
    }
    public final void fillBuffer() throws IOException {
        int result = inputStream.read(buffer, 0, buffer.length);
        // End of stream is signalled by EOFException, so text after the last line feed is never
        // returned as a line.
        if (result == -1) {
            throw new EOFException();
        }
        bufferPos = 0;
        bufferLimit = result;
    }

    @Override
    public void close() throws IOException {
        synchronized (inputStream) {
            if (buffer != null) {
                // Nulling the buffer makes a second close do nothing and makes later readLine
                // calls fail.
                buffer = null;
                inputStream.close();
            }
        }
    }

    public static Charset getCharset(LineReader charset) {
        return charset.charset;
    }
}
