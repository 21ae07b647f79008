/*
 * Reads a RandomAccessFile at given offsets; every method is synchronized because seek and read
 * share the file pointer.
 */
package unnamed

import java.io.IOException
import java.io.RandomAccessFile

internal class RandomAccessFileDataSource(readWrite: Boolean, private val randomAccessFile: RandomAccessFile) : BaseDataSource(readWrite) {
  
  @Synchronized
  @Throws(IOException::class)
  override fun close() {
    randomAccessFile.close()
  }

  @Synchronized
  override fun read(fileOffset: Long, array: ByteArray, arrayOffset: Int, byteCount: Int): Int {
    randomAccessFile.seek(fileOffset)
    var bytesRead = 0
    // Loops because one read may return fewer bytes than asked; e.g. asking 100 with 40 left
    // returns 40, and -1 only if nothing was read.
    while (bytesRead < byteCount) {
      val read = randomAccessFile.read(array, arrayOffset + bytesRead, byteCount - bytesRead)
      if (read == -1) {
        return if (bytesRead == 0) -1 else bytesRead
      }
      bytesRead += read
    }
    return bytesRead
  }

  @Synchronized
  @Throws(IOException::class)
  override fun size(): Long {
    return randomAccessFile.length()
  }
}
