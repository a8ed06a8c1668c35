/*
 * Helpers over a buffer stored as a ring of linked Segments, each holding readable bytes from pos
 * up to limit. rangeEquals compares bytes that may span segment boundaries, selectPrefix walks an
 * int-array trie from PrefixOptions to find which option the buffered bytes begin with, and
 * readLine extracts text up to a known newline index. Crossing a segment's limit means moving to
 * segment.next and reloading data, pos and limit, and arriving back at head means the buffered
 * bytes are used up.
 */
package com.umeng.core.pro;

import java.io.EOFException;

public final class BufferUtil {
    public static final byte[] HEX_DIGITS = ByteStrings.encode("0123456789abcdef");

    public static final boolean rangeEquals(Segment segment, int segmentPos, byte[] bytes, int bytesOffset, int bytesLimit) {
        IntrinsicsKt.checkStateNotNull(segment, "segment");
        IntrinsicsKt.checkStateNotNull(bytes, "bytes");
        // An empty range returns true without reading anything; otherwise enough bytes must
        // follow, since running off the chain fails checkNotNull.
        int limit = segment.limit;
        byte[] data = segment.data;
        while (bytesOffset < bytesLimit) {
            if (segmentPos == limit) {
                segment = segment.next;
                IntrinsicsKt.checkNotNull(segment);
                data = segment.data;
                int pos = segment.pos;
                limit = segment.limit;
                segmentPos = pos;
            }
            if (data[segmentPos] != bytes[bytesOffset]) {
                return false;
            }
            segmentPos++;
            bytesOffset++;
        }
        return true;
    }

    public static int selectPrefixDefault(SegmentedBuffer bufferedSource, PrefixOptions prefixOptions, boolean selectTruncated, int mask, Object marker) {
        // If bit 2 of mask is set, selectTruncated becomes false; the other bits and marker do not
        // affect the result.
        return selectPrefix(bufferedSource, prefixOptions, (mask & 2) != 0 ? false : selectTruncated);
    }

    public static final int selectPrefix(SegmentedBuffer source, PrefixOptions options, boolean selectTruncated) {
        IntrinsicsKt.checkStateNotNull(source, "$this$selectPrefix");
        IntrinsicsKt.checkStateNotNull(options, "options");
        Segment head = source.head;
        if (head != null) {
            byte[] data = head.data;
            int pos = head.pos;
            int limit = head.limit;
            int[] trie = options.getTrie();
            Segment segment = head;
            // value holds the option index of the longest full match so far, or -1; skipped is the
            // offset of the current trie node.
            int value = -1;
            int skipped = 0;
            navigate:
            while (true) {
                int trieIndex = skipped + 1;
                // Each node starts with a header and then the index of an option that ends at this
                // node, or -1 if none does.
                int header = trie[skipped];
                int skipped2 = trieIndex + 1;
                int result = trie[trieIndex];
                if (result != -1) {
                    value = result;
                }
                if (segment == null) {
                    break;
                }
                int nextPos;
                // A negative header is a run of -header bytes to match, otherwise header bytes to choose from
                if (header < 0) {
                    int trieIndex2 = skipped2;
                    // In a run node, the -header bytes after the node must all match in order, and
                    // one child pointer follows them. For trie {-2, -1, 104, 105, 0} and input
                    // bytes 104, 105, both compare equal, trieIndex3 reaches scanEnd 4, skipped
                    // becomes trie[4] = 0 and 0 is returned.
                    int scanEnd = trieIndex2 + (header * -1);
                    while (true) {
                        nextPos = pos + 1;
                        // Masking makes the byte unsigned (0 to 255) so it can match the trie's
                        // int entries.
                        int byteValue = data[pos] & 255;
                        int trieIndex3 = trieIndex2 + 1;
                        if (byteValue != trie[trieIndex2]) {
                            return value;
                        }
                        boolean matched = trieIndex3 == scanEnd;
                        if (nextPos == limit) {
                            IntrinsicsKt.checkNotNull(segment);
                            segment = segment.next;
                            IntrinsicsKt.checkNotNull(segment);
                            nextPos = segment.pos;
                            data = segment.data;
                            limit = segment.limit;
                            // Back at head, the buffer has ended: in the middle of a run this is a
                            // truncated match, while at the end of a run segment = null lets the
                            // next pass record the node's result and stop.
                            if (segment == head) {
                                if (!matched) {
                                    break navigate;
                                }
                                segment = null;
                            }
                        }
                        if (matched) {
                            skipped = trie[trieIndex3];
                            break;
                        }
                        pos = nextPos;
                        trieIndex2 = trieIndex3;
                    }
                } else {
                    nextPos = pos + 1;
                    int byteValue = data[pos] & 255;
                    int trieIndex4 = skipped2;
                    // In a choice node, header candidate bytes are followed by header child
                    // pointers at the same positions shifted by header; if no candidate matches,
                    // the search ends with value.
                    int selectEnd = trieIndex4 + header;
                    while (true) {
                        if (trieIndex4 == selectEnd) {
                            return value;
                        }
                        if (byteValue == trie[trieIndex4]) {
                            skipped = trie[trieIndex4 + header];
                            if (nextPos == limit) {
                                segment = segment.next;
                                IntrinsicsKt.checkNotNull(segment);
                                nextPos = segment.pos;
                                data = segment.data;
                                limit = segment.limit;
                                if (segment == head) {
                                    segment = null;
                                }
                            }
                            break;
                        }
                        trieIndex4++;
                    }
                }
                // A non-negative child is a final option index; a negative one is the negated
                // offset of the next node.
                if (skipped >= 0) {
                    return skipped;
                }
                skipped = -skipped;
                pos = nextPos;
            }
            // Input ran out before a decision: -2 when truncation is to be reported, otherwise the
            // best full match so far.
            return selectTruncated ? -2 : value;
        } else if (!selectTruncated) {
            return -1;
        } else {
            return -2;
        }
    }

    public static final String readLine(SegmentedBuffer readUtf8Line, long newline) throws EOFException {
        IntrinsicsKt.checkStateNotNull(readUtf8Line, "$this$readUtf8Line");
        // newline is the index of the line-feed byte; a carriage return (13) just before it is
        // dropped too. For bytes a, b, 13, 10 with newline 3, "ab" is read and 2 bytes are
        // skipped; for newline 0 an empty string is read and 1 byte is skipped.
        if (newline > 0 && readUtf8Line.byteAt(newline - 1) == 13) {
            String readUtf8 = readUtf8Line.readUtf8(newline - 1);
            readUtf8Line.skip(2);
            return readUtf8;
        }
        String readUtf82 = readUtf8Line.readUtf8(newline);
        readUtf8Line.skip(1);
        return readUtf82;
    }

    /**
     * Returns the shared array itself, so writes to it affect every user.
     */
    public static final byte[] getHEX_DIGITS() {
        return HEX_DIGITS;
    }
}
