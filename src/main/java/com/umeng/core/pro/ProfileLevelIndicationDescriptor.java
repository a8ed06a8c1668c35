/*
 * A descriptor registered under tag 20 that parses one value from the buffer into its index field.
 * Equality, hashing and printing all depend on that field alone.
 */
package com.umeng.core.pro;

import java.io.IOException;
import java.nio.ByteBuffer;

@DescriptorTag(tags = {20})
public class ProfileLevelIndicationDescriptor extends BaseDescriptor {
   public int profileLevelIndicationIndex;

   @Override
   public void parse(ByteBuffer buffer) throws IOException {
      this.profileLevelIndicationIndex = ByteBufferReader.readUInt8(buffer);
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (other != null && ProfileLevelIndicationDescriptor.class == other.getClass()) {
         ProfileLevelIndicationDescriptor descriptor = (ProfileLevelIndicationDescriptor) other;
         return this.profileLevelIndicationIndex == descriptor.profileLevelIndicationIndex;
      } else {
         return false;
      }
   }

   @Override
   public int hashCode() {
      // The index itself is the hash, which stays consistent with equals because both use only
      // this field.
      return this.profileLevelIndicationIndex;
   }

   @Override
   public String toString() {
      // Printed in hex without a prefix, so an index of 20 shows as 14.
      return "ProfileLevelIndicationDescriptor{profileLevelIndicationIndex=" + Integer.toHexString(this.profileLevelIndicationIndex) + '}';
   }
}
