/*
 * Growable bit sequence packed into int words: bit i lives in word i/32 at position i%32, least
 * significant first. Bits are only added at the end, through appendBit, appendBits or
 * appendBitArray, each growing storage via ensureCapacity. get reads single bits, xor combines
 * arrays of equal size, and toBytes packs bits into bytes most-significant first.
 */
package app.qr.codec;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BitArray {
  /**
   * size counts the bits in use; bits may hold more words than size needs.
   */
  public int size = 0;
  public int[] bits = new int[1];

  public final int getSize() {
    return size;
  }

  public final int getSizeInBytes() {
    // Rounds up, e.g. 9 bits need (9+7)/8 = 2 bytes.
    return (this.size + 7) / 8;
  }

  public final int[] newBitsArray(int size) {
    // Words needed for size bits, e.g. 33 bits give (33+31)/32 = 2 ints.
    return new int[(size + 31) / 32];
  }

  public boolean equals(@Nullable Object o) {
    if (!(o instanceof BitArray)) {
      return false;
    } else {
      BitArray other = (BitArray) o;
      return this.size != other.size ? false : Arrays.equals(this.bits, other.bits);
    }
  }

  public int hashCode() {
    return 31 * this.size + Arrays.hashCode(this.bits);
  }

  @NotNull
  public String toString() {
    StringBuilder result = new StringBuilder(this.size + this.size / 8 + 1);
    int size = this.size;

    for (int i = 0; i < size; ++i) {
      // A space goes before every group of eight, including the first, so ten set bits print as "
      // XXXXXXXX XX".
      if ((i & 7) == 0) {
        result.append(' ');
      }

      result.append(this.get(i) ? 'X' : '.');
    }

    return result.toString();
  }

  public final void ensureCapacity(int size) {
    // Grows only when the request exceeds current words. The new array is sized for exactly the
    // requested bits, so single appends grow by one word at a time.
    if (size > 32 * bits.length) {
      int[] newBits = this.newBitsArray(size);
      int[] oldBits = this.bits;
      System.arraycopy(oldBits, 0, newBits, 0, oldBits.length);
      this.bits = newBits;
    }
  }

  public final boolean get(int index) {
    // index must be below 32 times bits.length, otherwise the array access throws.
    return ((this.bits[index / 32] & 1 << (index & 31)) != 0);
  }

  public final void xor(@NotNull BitArray other) {
    // Arrays holding different bit counts are rejected; words are then combined pairwise in place.
    if (this.size != other.size) {
      throw new IllegalArgumentException("Sizes don't match");
    } else {
      int i = 0;

      for (int length = this.bits.length; i < length; ++i) {
        this.bits[i] ^= other.bits[i];
      }

    }
  }

  public final void appendBit(boolean bit) {
    this.ensureCapacity(this.size + 1);
    if (bit) {
      // Writes at position size, e.g. size 33 sets bit 1 of word 1. A false bit is left as the
      // zero already in the word.
      this.bits[this.size / 32] |= 1 << (this.size & 31);
    }

    this.size += 1;
  }

  public final void appendBits(int value, int numBits) {
    // Zero bits is accepted and appends nothing.
    if (numBits < 0 || numBits > 32) {
      throw new IllegalArgumentException("Num bits must be between 0 and 32");
    } else {
      this.ensureCapacity(this.size + numBits);

      for (int remaining = numBits; remaining > 0; --remaining) {
        // Takes value's low numBits bits from the highest down, e.g. value 5 with numBits 3
        // appends 1, 0, 1.
        this.appendBit((value >> remaining - 1 & 1) == 1);
      }

    }
  }

  public final void appendBitArray(@NotNull BitArray other) {
    int otherSize = other.size;
    // Growing once up front means the per-bit ensureCapacity calls inside appendBit never
    // reallocate.
    this.ensureCapacity(this.size + otherSize);

    for (int i = 0; i < otherSize; ++i) {
      this.appendBit(other.get(i));
    }

  }

  /**
   * Reads 8*numBytes bits from bitOffset into array[offset] onward.
   */
  public final void toBytes(int bitOffset, @NotNull byte[] array, int offset, int numBytes) {
    for (int i = 0; i < numBytes; ++i) {
      int theByte = 0;

      for (int j = 0; j <= 7; ++j) {
        if (this.get(bitOffset)) {
          // The first bit read becomes the byte's top bit, e.g. bits 1,0,0,0,0,0,0,1 give 0x81,
          // which is -127 as a byte.
          theByte |= 1 << 7 - j;
        }

        ++bitOffset;
      }

      array[offset + i] = (byte) theByte;
    }

  }
}
