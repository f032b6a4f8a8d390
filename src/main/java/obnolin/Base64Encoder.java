package obnolin;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Base64 encoder that writes the encoded characters to an OutputStream.
 */
public class Base64Encoder implements StreamWriter {
	protected final byte[] alphabet = {
			'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', // 0 to 7
			'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', // 8 to 15
			'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', // 16 to 23
			'Y', 'Z', 'a', 'b', 'c', 'd', 'e', 'f', // 24 to 31
			'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', // 32 to 39
			'o', 'p', 'q', 'r', 's', 't', 'u', 'v', // 40 to 47
			'w', 'x', 'y', 'z', '0', '1', '2', '3', // 48 to 55
			'4', '5', '6', '7', '8', '9', '+', '/'  // 56 to 63
	};
	protected byte padding = (byte) '=';
	/**
	 * Sized for 7-bit ASCII because every alphabet character is below 128.
	 */
	protected final byte[] decodeTable = new byte[128];

	/** 
	 * Initializes decodeTable list with appropriate offsets for characters in alphabet
	 */
	protected void initDecodeTable() {
		for (int i = 0; i < alphabet.length; i++)
			decodeTable[alphabet[i]] = (byte) i;
	}

	/** 
	 * Creates an encoder using the standard Base64 alphabet.
	 */
	public Base64Encoder() {
		initDecodeTable();
	}

	/**
     * Encodes the given part of the buffer, using the standard Base64 character set, and writes it into the specified OutputStream.
     *
     * @param buffer the bytes to be base64 encoded
     * @param offset
     * @param length
     * @param out the OutputStream where characters are to be written
     * @return Length of output
     * @throws IOException
     */
	public int write(byte[] buffer, int offset, int length, OutputStream out) throws IOException {
		// Full 3-byte groups are encoded in the loop, and the 1 or 2 leftover bytes are handled
		// with padding below. For example, a length of 10 gives 3 full groups and 1 leftover byte.
		int remaining = length % 3;
		int bulkLength = length - remaining;

		for (int i = offset; i < (offset + bulkLength); i += 3) {
			int byteOne = buffer[i] & 0x0FF;
			int byteTwo = buffer[i + 1] & 0x0FF;
			int byteThree = buffer[i + 2] & 0x0FF;

			// The encoding is a series of 4 index values, starting with byteOne.
			int index1 = (byteOne >>> 2) & 0x03F;
			// Each output character takes 6 bits: the low 2 bits of the first byte followed by the
			// high 4 bits of the second.
			int index2 = ((byteOne << 4) | (byteTwo >>> 4)) & 0x03F;
			int index3 = ((byteTwo << 2) | (byteThree >>> 6)) & 0x03F;
			int index4 = byteThree & 0x03F;

			out.write(this.alphabet[index1]);
			out.write(this.alphabet[index2]);
			out.write(this.alphabet[index3]);
			out.write(this.alphabet[index4]);
		}

		switch (remaining) {
		case 1:
			// one byte left: two characters followed by two padding characters
			int byteOne = (int) buffer[offset + bulkLength] & 0x0FF;
			int index1 = (byteOne >>> 2) & 0x03F;
			// The 2 low bits of the byte are shifted into the top of the 6-bit index, and the
			// missing bits are zero.
			int index2 = (byteOne << 4) & 0x03F;

			out.write(this.alphabet[index1]);
			out.write(this.alphabet[index2]);

			out.write(padding);
			out.write(padding);
			break;

		case 2:
			// two bytes left: three characters followed by one padding character
			byteOne = (int) buffer[offset + bulkLength] & 0x0FF;
			int byteTwo = (int) buffer[offset + bulkLength + 1] & 0x0FF;

			index1 = (byteOne >>> 2) & 0x03F;
			index2 = ((byteOne << 4) | (byteTwo >>> 4)) & 0x03F;
			int index3 = (byteTwo << 2) & 0x03F;

			out.write(this.alphabet[index1]);
			out.write(this.alphabet[index2]);
			out.write(this.alphabet[index3]);

			out.write(padding);
			break;

		default:
			// if remaining is 0, nothing further needs to be done.
		}

		// Get length of written stream
		// Each group of 3 bytes is written as 4 characters.
		return ((bulkLength / 3) * 4) + (remaining == 0 ? 0 : 4);
	}

}
