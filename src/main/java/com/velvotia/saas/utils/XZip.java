/*
 * Extracts every entry of a zip file into a directory through one ZipInputStream and a shared 8 KB
 * buffer. It collects the extracted files, but not the directories.
 */
package com.velvotia.saas.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** 解压 zip */
public class XZip {

	/** 解压到 outPath，返回解出的文件（不含目录） */
	public static List<File> UnZipFolder(String zipFile, String outPath) throws Exception {
		List<File> files = new ArrayList<File>();
		File outDir = new File(outPath);
		outDir.mkdirs();
		String root = outDir.getCanonicalPath() + File.separator;
		ZipInputStream in = new ZipInputStream(new FileInputStream(zipFile));
		try {
			ZipEntry entry;
			byte[] buf = new byte[8192];
			while ((entry = in.getNextEntry()) != null) {
				File f = new File(outDir, entry.getName());
				// Canonical paths resolve "..", so an entry such as "../x" that lands outside
				// outPath stops extraction with an IOException. Files written before a failure
				// stay on disk.
				if (!f.getCanonicalPath().startsWith(root)) {
					throw new IOException("bad zip entry: " + entry.getName());
				}
				if (entry.isDirectory()) {
					f.mkdirs();
					continue;
				}
				// Entries may arrive without their directory entries, so parents are created
				// first.
				f.getParentFile().mkdirs();
				OutputStream out = new FileOutputStream(f);
				try {
					int n;
					// read returns -1 at the end of the current entry, not of the whole zip.
					while ((n = in.read(buf)) > 0) {
						out.write(buf, 0, n);
					}
				} finally {
					out.close();
				}
				files.add(f);
			}
		} finally {
			in.close();
		}
		return files;
	}
}
