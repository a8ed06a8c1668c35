/*
 * Converts between ByteBuffers, streams, byte arrays and files. Reading a stream copies it through
 * a 16 KiB scratch array, borrowed from one shared atomic slot, and then into a direct buffer.
 * Mapping loads a file read-only into memory, and writing rewinds the buffer and flushes it to
 * disk. toByteArray returns the backing array itself when it matches the buffer exactly, and
 * copies otherwise.
 */
package com.umeng.core.pro;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.concurrent.atomic.AtomicReference;

public final class ByteBufferUtils {
    /**
     * Holds at most one reusable scratch array. getAndSet(null) hands it to one caller at a time;
     * a concurrent caller that finds the slot empty allocates its own.
     */
    public static final AtomicReference<byte[]> BUFFER_CACHE = new AtomicReference<>();

    /**
     * Reads directly from the wrapped buffer, so reading the stream advances and consumes that
     * same buffer.
     */
    public static class ByteBufferInputStream extends InputStream {
        @NonNull
        public final ByteBuffer buffer;
        /**
         * -1 means no mark is set. mark ignores readlimit, so reset can always return to the
         * marked position.
         */
        public int markPosition = -1;

        public ByteBufferInputStream(@NonNull ByteBuffer buffer) {
            this.buffer = buffer;
        }

        @Override
        public int available() {
            return buffer.remaining();
        }

        @Override
        public synchronized void mark(int readlimit) {
            markPosition = buffer.position();
        }

        @Override
        public boolean markSupported() {
            return true;
        }

        @Override
        public int read() {
            if (!buffer.hasRemaining()) {
                return -1;
            }
            // Masks to 0-255 so that byte 0xFF returns 255 rather than -1, which would signal end
            // of stream.
            return buffer.get() & 0xff;
        }

        @Override
        public synchronized void reset() throws IOException {
            if (markPosition == -1) {
                throw new IOException("Cannot reset to unset mark position");
            }
            ((Buffer) buffer).position(markPosition);
        }

        @Override
        public long skip(long byteCount) throws IOException {
            if (!buffer.hasRemaining()) {
                return -1;
            }

            // Clamps the count to the bytes left: with 10 remaining, skip(50) advances 10 and
            // returns 10.
            byteCount = Math.min(byteCount, available());
            ((Buffer) buffer).position((int) (buffer.position() + byteCount));
            return byteCount;
        }

        @Override
        public int read(@NonNull byte[] bytes, int byteOffset, int byteCount) throws IOException {
            if (!buffer.hasRemaining()) {
                return -1;
            }

            // Clamps the count so get cannot underflow: asking for 100 with 30 left copies 30 and
            // returns 30.
            byteCount = Math.min(byteCount, available());
            buffer.get(bytes, byteOffset, byteCount);
            return byteCount;
        }
    }

    @Nullable
    public static ArrayByte toArrayView(@NonNull ByteBuffer buffer) {
        // Read-only and non-array buffers give no array access, so null tells the caller to copy
        // instead.
        if (buffer.isReadOnly() || !buffer.hasArray()) {
            return null;
        }
        return new ArrayByte(buffer.array(), buffer.arrayOffset(), buffer.limit());
    }

    @NonNull
    public static ByteBuffer mapFile(@NonNull File file) throws IOException {
        RandomAccessFile raf = null;
        FileChannel channel = null;
        try {
            long fileSize = file.length();
            // A mapped buffer is int-indexed, so files larger than Integer.MAX_VALUE bytes are
            // rejected before mapping.
            if (fileSize > Integer.MAX_VALUE) {
                throw new IOException("File too large to map into memory");
            }

            if (fileSize == 0) {
                throw new IOException("File unsuitable for memory mapping");
            }

            raf = new RandomAccessFile(file, "r");
            channel = raf.getChannel();
            // load() pages the content in now. The mapping stays valid after the channel and file
            // are closed in finally.
            return channel.map(FileChannel.MapMode.READ_ONLY, 0, fileSize).load();
        } finally {
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException ignored) {
                }
            }

            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    @NonNull
    public static ByteBuffer readToDirectBuffer(@NonNull InputStream is) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream(16384);
        // Takes the shared array and leaves null in the slot, so no other caller uses it at the
        // same time.
        byte[] buffer = BUFFER_CACHE.getAndSet(null);
        if (buffer == null) {
            buffer = new byte[16384];
        }
        int len;
        while ((len = is.read(buffer)) >= 0) {
            baos.write(buffer, 0, len);
        }
        // Returns the array for reuse. If read throws, this line is skipped and the slot stays
        // empty, so a later call allocates a new array.
        BUFFER_CACHE.set(buffer);
        buffer = baos.toByteArray();
        // Rewinds to 0 so the result reads from the start. Calling position through Buffer keeps
        // the call valid on runtimes where ByteBuffer has no covariant override.
        return (ByteBuffer) ((Buffer) ByteBuffer.allocateDirect(buffer.length).put(buffer)).position(0);
    }

    public static void writeBufferToFile(@NonNull ByteBuffer buffer, @NonNull File file) throws IOException {
        ((Buffer) buffer).position(0);
        RandomAccessFile raf = null;
        FileChannel channel = null;
        try {
            raf = new RandomAccessFile(file, "rw");
            channel = raf.getChannel();
            channel.write(buffer);
            // force(false) flushes the content to storage without forcing metadata. The second
            // close in finally then has no effect.
            channel.force(false);
            channel.close();
            raf.close();
        } finally {
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException ignored) {
                }
            }
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException ignored) {
                }
            }
        }
    }


    @NonNull
    public static byte[] toByteArray(@NonNull final ByteBuffer buffer) {
        byte[] result;
        final ArrayByte arrayByte = toArrayView(buffer);
        // Shares the backing array only if offset is 0 and limit equals the array length. For
        // example, a wrapped 8-byte array with limit 8 returns that same array, while limit 5
        // copies 5 bytes.
        if (arrayByte == null || arrayByte.offset != 0 || arrayByte.limit != arrayByte.array.length) {
            // Copying through a read-only duplicate leaves the caller's position unchanged.
            ByteBuffer readOnly = buffer.asReadOnlyBuffer();
            result = new byte[readOnly.limit()];
            ((Buffer) readOnly).position(0);
            readOnly.get(result);
        } else {
            result = buffer.array();
        }
        return result;
    }

    @NonNull
    public static InputStream asInputStream(@NonNull final ByteBuffer buffer) {
        return new ByteBufferInputStream(buffer);
    }

    /**
     * limit is the buffer's limit, not an end index measured from offset.
     */
    public static final class ArrayByte {
        public final int limit;
        public final byte[] array;
        public final int offset;

        public ArrayByte(@NonNull byte[] array, int offset, int limit) {
            this.array = array;
            this.offset = offset;
            this.limit = limit;
        }
    }
}
