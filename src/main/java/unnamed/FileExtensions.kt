package unnamed

import java.io.File

/** The files in this folder whose names start with [prefix]; null when this is no readable folder. */
fun File.listFilesWithPrefix(prefix: String): Array<File>? = listFiles { file -> file.name.startsWith(prefix) }
