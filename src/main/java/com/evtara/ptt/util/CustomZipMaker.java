package com.evtara.ptt.util;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Zips the given files into one archive as soon as it is constructed; an IOException is only
 * logged, so a caller cannot tell whether the zip was written.
 */
public class CustomZipMaker {
	private String _files[] = null;
	private String _zipFile = "";
	private static final int BUFFER = 1024;
	private static final String TAG = CustomZipMaker.class.getName();

	public CustomZipMaker(String[] files, String zipFile) {
		_files = files;
		_zipFile = zipFile;
		// The work runs inside the constructor, so the fields must be assigned before this call.
		doZip();
	}

	private void doZip() {
		try {
			Logger.d(TAG, "----------" + "doZip(): start" + "--------");
			String zipFile = _zipFile;
			String[] sourceFiles = _files;
			int length;
			byte[] buffer = new byte[BUFFER];

			// create object of FileOutputStream
			FileOutputStream fout = new FileOutputStream(zipFile);

			// create object of ZipOutputStream from FileOutputStream
			ZipOutputStream zout = new ZipOutputStream(fout);

			// A null file array throws NullPointerException here, which the IOException catch does
			// not handle. An empty array yields a zip with no entries.
			for (int i = 0; i < sourceFiles.length; i++) {
				Logger.d(TAG, "----------"
						+ "Adding ./" + sourceFiles[i]);
				// create object of FileInputStream for source file
				FileInputStream fin = new FileInputStream(sourceFiles[i]);

				/*
				 * To begin writing ZipEntry in the zip file, use
				 * 
				 * void putNextEntry(ZipEntry entry) method of ZipOutputStream
				 * class.
				 * 
				 * This method begins writing a new Zip entry to the zip file
				 * and positions the stream to the start of the entry data.
				 */
				zout.putNextEntry(new ZipEntry(sourceFiles[i]));

				/*
				 * After creating entry in the zip file, actually write the file.
				 */
				while ((length = fin.read(buffer)) > 0) {
					// Only the first length bytes are written, because the last read usually fills
					// only part of the buffer.
					zout.write(buffer, 0, length);
				}

				/*
				 * After writing the file to ZipOutputStream, use
				 * 
				 * void closeEntry() method of ZipOutputStream class to close
				 * the current entry and position the stream to write the next
				 * entry.
				 */

				zout.closeEntry();

				// close the InputStream
				fin.close();
			}
			// close the ZipOutputStream
			zout.close();
			Logger.d(TAG, "----------"
					+ "PII.zip file has been created!" + "--------");
			Logger.d(TAG, "----------"
					+ "doZip(): exit" + "--------");
		} catch (IOException ioe) {
			Logger.d(TAG, "----------" + "IOException :"
					+ ioe);
		}
	}
}
