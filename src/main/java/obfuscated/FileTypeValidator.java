/*
 * Checks that a picked file's leading bytes agree with the MIME type implied by its file-name
 * extension. validateMagicBytes maps the extension to a MIME type and compares signature bytes at
 * a fixed offset for each type, using hexToBytes to build the expected bytes and matchesMagicBytes
 * to compare them. For ZIP-based office formats, it also opens the archive with
 * readZipContentType. That method extracts either the content-types XML, which parseContentTypeXml
 * reads, or a mimetype entry, and returns the MIME type declared inside. Extraction writes
 * temporary files next to the given path and deletes them before returning.
 */
package obfuscated;

import android.webkit.MimeTypeMap;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Holds the signature tables as hex strings, paired with the MIME strings they guard; the MIME
 * constants double as switch case labels in validateMagicBytes.
 */
public class FileTypeValidator{

    /**
     * Shared instance created lazily by getInstance; it is public and mutable, so callers can also
     * replace it directly.
     */
    public static FileTypeValidator instance = null;
    public final String TAG = "com.fenmezo.ui.util.FileTypeValidation";
    /**
     * Offset used for signatures that start at the first byte of the file.
     */
    public final int defaultOffset=0;
    /**
     * Offset, 512 bytes in, at which the doc, xls and ppt sub-header tables are compared after the
     * OLE signature matches at offset 0.
     */
    public final int headerLength=512;
    /**
     * Offset used for the mp4, 3gpp, mov and the m4a check, whose signatures are compared starting
     * at the fifth byte.
     */
    public final int boxOffset=4;
    public final String oleMagic="D0CF11E0A1B11AE1";
    public final String zipMagic="504B03041400";
    /**
     * Each sub-header table is tried in array order and the first match wins, so a shorter entry
     * placed before a longer one that shares its prefix accepts the file first.
     */
    public final String[] docSubHeaders = {"ECA5C100","FDFFFFFF"};
    public final String[] pptSubHeaders = { "FDFFFFFF0E000000","006E1EF0","0F00E803","A0461DF0","FDFFFFFF1C000000","FDFFFFFF43000000","FDFFFFFF"  };
    public final String[] xlsSubHeaders = { "FDFFFFFF10","FDFFFFFF1F","FDFFFFFF22","FDFFFFFF23","FDFFFFFF28","FDFFFFFF29","0908100000060500"  , "FDFFFFFF20000000" ,"FDFFFFFF"  };
    public final String pdfMagic="255044462d";
    public final String[] jpegMagics={"FFD8FFE0","FFD8FFE1","FFD8FFEE","FFD8FFDB","FFD8FFE2","FFD8FFE3","FFD8FFE8"};
    public final String pngMagic="89504E470D0A1A0A";
    public final String[] gifMagics={"474946383761","474946383961"};
    public final String bmpMagic="424D";
    public final String[] mp4Magics={"667479704D534E56","6674797069736F6D","667479706D703432","6674797033677034"};
	public final String[] gpp3Magics={"667479703367","667479706973"};
	public final String mkvMagic="1A45DFA3";
	/**
	 * Compared at boxOffset only inside the audio/mpeg branch, before any entry of mp3Magics is
	 * tried.
	 */
	public final String m4aMagic= "667479704D344120";
	public final String amrMagic = "2321414D52";
	/**
	 * Compared at offset 0 in array order; the entries FFF1 and FFF9 also appear in aacMagics, so
	 * those bytes pass both the audio/mpeg and the audio/aac checks.
	 */
	public final String[] mp3Magics={"494433","FFE0","FFE1","FFE2","FFE3","FFE4","FFE5","FFE6","FFE7","FFE8","FFE9","FFEA","FFEB","FFEC","FFED","FFEE","FFEF","FFF1","FFF2","FFF3","FFF4","FFF5","FFF6","FFF7","FFF8","FFF9","FFFA","FFFB","FFFC","FFFD","FFFE","FFFF"};
	public final String[] aacMagics={"FFF1","FFF9"};
	public final String[] movMagics={"6674797071742020","6D6F6F76","66726565","6D646174","77696465","706E6F74","736B6970"};

    public final String mimeDoc="application/msword";
	public final String mimeDocx="application/vnd.openxmlformats-officedocument.wordprocessingml.document";
	public final String mimeXls="application/vnd.ms-excel";
	public final String mimeXlsx="application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
	public final String mimePpt="application/vnd.ms-powerpoint";
	public final String mimePptx="application/vnd.openxmlformats-officedocument.presentationml.presentation";
	public final String mimePdf="application/pdf";
	public final String mimeOdsSheet="application/vnd.oasis.opendocument.spreadsheet";
	public final String mimeOdt="application/vnd.oasis.opendocument.text";

	// For XML ContentType File
	public final String mimeDocxMain="application/vnd.openxmlformats-officedocument.wordprocessingml.document.main+xml";
	public final String mimePptxMain="application/vnd.openxmlformats-officedocument.presentationml.presentation.main+xml";
	public final String mimeXlsxMain="application/vnd.openxmlformats-officedocument.spreadsheetml.sheet.main+xml";

	//For Picked Image File
	public final String mimeJpeg="image/jpeg";
	public final String mimePng="image/png";
	public final String mimeGif="image/gif";
	public final String mimeBmp="image/x-ms-bmp";


	//For Picked Video File
	public final String mimeMp4="video/mp4";
	public final String mime3gpp="video/3gpp";
	public final String mimeMkv="video/x-matroska";
	public final String mimeMov="video/quicktime";

	//For Picked audio file
	public final String mimeAac="audio/aac";
	public final String mimeMp3="audio/mpeg";
	public final String mimeAmr="audio/amr";



    /**
     * Returns the same object on every call after the first, creating it only when the field is
     * still null.
     */
    public static FileTypeValidator getInstance(){
        if (instance == null){
            instance = new FileTypeValidator();
        }
        return instance;
    }
	

	/**
	 * Walks the ZIP entries in archive order and returns a MIME string from the first entry that
	 * settles the type, or null if none does or any exception occurs. An entry whose name contains
	 * "Content_Types" is copied to extractedZipPath + ".xml" and handed to parseContentTypeXml. An
	 * entry whose name contains "mimetype" is copied to extractedZipPath + ".File" and scanned
	 * line by line.
	 */
	public final String readZipContentType( String zipfile, String extractedZipPath){
		byte[] buffer = new byte[20480];
		FileInputStream fin = null;
		FileOutputStream fout = null;
		ZipInputStream zin = null;
		LogHelper.log(TAG, "unzipFile() Entry...");
		try{
			fin = new FileInputStream(zipfile);
			zin = new ZipInputStream(fin);
			ZipEntry ze = null;
			// getNextEntry positions the stream at the entry's data, so the reads below consume
			// only that entry's bytes until they return -1.
			while ((ze = zin.getNextEntry()) != null) {
				LogHelper.log(TAG, "While Loop...");
				if (!ze.isDirectory()){
					LogHelper.log(TAG, "ze.getName:...... "+ze.getName());
					if(ze.getName().contains("Content_Types"))
					{
						LogHelper.log(TAG, "[Content_Types].xml File is found for docx, pptx or xlsx file type.");
						LogHelper.log(TAG, "ze.getSize():......"+ze.getSize());
						LogHelper.log(TAG, "ze.getTime():......"+ze.getTime());
						// The ".xml" suffix added here must match the one parseContentTypeXml
						// appends to the same base path, which is why the base path, not this
						// name, is passed on below.
						fout = new FileOutputStream(extractedZipPath+".xml");
						// Copies one byte per read call until the end of the current entry, then
						// closes every stream before parsing, so the XML file is complete on disk
						// when it is read.
						for (int c = zin.read(); c != -1; c = zin.read()) {
							fout.write(c);
						}
						zin.closeEntry();
						fout.close();
						zin.close();
						fin.close();
						// The result is returned directly, even if it is null, so no later
						// mimetype entry is examined once a content-types entry has been seen.
						return parseContentTypeXml(extractedZipPath);
					}
					else if(ze.getName().contains("mimetype"))
					{
						LogHelper.log(TAG, "Content File is found for ODS or ODT Files...");
						LogHelper.log(TAG, "ze.getSize():......"+ze.getSize());
						LogHelper.log(TAG, "ze.getTime():......"+ze.getTime());
						// Scratch copy of the mimetype entry; it is deleted on each path out of
						// this branch that does not throw from the zip stream.
						File contentFilefile = new File(extractedZipPath+".File");
						FileOutputStream contentFileOut = new FileOutputStream(contentFilefile);
						int read;
						// Buffered copy of the entry using the 20480-byte buffer; the writer is
						// still open while the reader below reads, which works because each write
						// goes straight to the file.
						while((read = zin.read(buffer)) != -1) {
							contentFileOut.write(buffer, 0, read);
						}
						try {
							// open the file for reading
							BufferedReader br = new BufferedReader(new FileReader(contentFilefile));
							String line = null;
							// Substring tests on each line: a line containing the spreadsheet type
							// returns mimeOdsSheet before the text type is checked.
							while ((line = br.readLine()) != null) {
								LogHelper.log(TAG, line);
								if(line.contains("application/vnd.oasis.opendocument.spreadsheet"))
								{
									LogHelper.log(TAG, "File type is ODS..." );
									contentFilefile.delete();
									zin.closeEntry();
									contentFileOut.close();
									br.close();
									zin.close();
									fin.close();
									return mimeOdsSheet;
								}
								if(line.contains("application/vnd.oasis.opendocument.text"))
								{
									LogHelper.log(TAG, "File type is ODT..." );
									contentFilefile.delete();
									zin.closeEntry();
									contentFileOut.close();
									br.close();
									zin.close();
									fin.close();
									return mimeOdt;
								}
							}
							br.close();
							contentFileOut.close();
						}
						catch (IOException ex) {
							ex.printStackTrace();
							try {
								contentFileOut.close();
							}
							catch (Exception e) {
								LogHelper.log(TAG, "unzipFile() 1: Exception...."+e.getMessage());
							}
						}
						// Reached when no line matched; the scratch file is removed and the loop
						// continues with the next entry.
						contentFilefile.delete();
					}
				}
			}
			zin.closeEntry();
			zin.close();
			fin.close();
		} catch (Exception ex) {
			LogHelper.log(TAG, "unzipFile()2: Exception....");
			try {
				if (zin != null) {
					zin.closeEntry();
					zin.close();
				}
				if (fin != null) {
					fin.close();
				}
				if (fout != null) {
					fout.close();
				}
			} catch (Exception ee) {
				LogHelper.log(TAG, "unzipFile() 3: Exception ee....");
				ee.printStackTrace();
			}
			ex.printStackTrace();
		}
		// Null tells validateMagicBytes that no declared type was found.
		return null;
	}

	/**
	 * Integer.toHexString sign-extends the byte to an int, so a byte such as 0xFF is logged as
	 * ffffffff, while 0x4D is logged as 4d.
	 */
	public final void logBytes(byte[] data){
		for(int i=0;i<data.length;i++ ){
			LogHelper.log(TAG, "printPickedFileData: data "+ i+" th element is "+ Integer.toHexString(data[i]));
	    }
	}

	/**
	 * Returns true only when the extension maps to a supported MIME type and the bytes match one
	 * of that type's signatures. The name comes from originalFileNameWithExt when it is given,
	 * otherwise from the last path segment of originalFilePath. pickedData must hold at least the
	 * bytes the chosen check reads, up to 512 plus the sub-header length for OLE types.
	 */
	public boolean validateMagicBytes(String originalFilePath,byte[] pickedData,String originalFileNameWithExt){

		try{
			LogHelper.log(TAG, "validateMagicBytes: Entering...");
			boolean isValid = false;
			String fileName = "";
			String realMimeType=null;
			if(originalFilePath!=null)
			{
				File selectedFile = new File(originalFilePath);
				fileName= originalFileNameWithExt!=null?originalFileNameWithExt:selectedFile.getName();
			}
			else{
				fileName=originalFileNameWithExt;
			}

			// The extension is the text after the last dot, so "report.final.PDF" yields "PDF",
			// lowered to "pdf"; a name with no dot leaves realMimeType null and the method returns
			// false.
			int ind = fileName.lastIndexOf(".");
			if(ind!=-1)
			{
				String fileExtension = fileName.substring(ind+1);
				// The platform MIME map decides which branch runs; an extension it does not know
				// returns null and is rejected below.
				realMimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.toLowerCase());
				LogHelper.log(TAG, "validateMagicBytes: realMimeType is: "+realMimeType);
			}

			LogHelper.log(TAG, "hexStringToByteArray is :");
			if(realMimeType!=null)
			{
				LogHelper.log(TAG, "fileExtension is: "+realMimeType);
				switch(realMimeType)
				{
					case mimeDoc:
					case mimeXls:
					case mimePpt:
						// All three legacy Office types share the OLE signature at offset 0; the
						// inner switch then tells them apart by the sub-headers at offset 512.
						if(matchesMagicBytes(pickedData,hexToBytes(oleMagic),defaultOffset))
						{
							LogHelper.log(TAG, "OLECF file Magic bytes matched: "+realMimeType);
							switch(realMimeType)
							{
								case mimeDoc:
									for(int m=0;m<docSubHeaders.length;m++)
									{
										isValid=matchesMagicBytes(pickedData,hexToBytes(docSubHeaders[m]),headerLength);
										if (isValid) {
											LogHelper.log(TAG, "FILETYPE_DOC file: SubHeaders are matched = " + realMimeType);
											return true;
										} else {
											LogHelper.log(TAG, "FILETYPE_DOC file: SubHeaders are not matched..!");
										}
									}
									return false;
								case mimeXls:
									for(int m=0;m<xlsSubHeaders.length;m++)
									{
										isValid=matchesMagicBytes(pickedData,hexToBytes(xlsSubHeaders[m]),headerLength);
										if (isValid) {
											LogHelper.log(TAG, "FILETYPE_PPT file: Magic Bytes are matched = " + realMimeType);
											return true;
										} else {
											LogHelper.log(TAG, "FILETYPE_PPT file: Magic Bytes are not matched..!");
										}
									}
									return false;
								case mimePpt:
									for(int m=0;m<pptSubHeaders.length;m++)
									{
										isValid=matchesMagicBytes(pickedData,hexToBytes(pptSubHeaders[m]),headerLength);
										if (isValid) {
											LogHelper.log(TAG, "FILETYPE_PPT file: Magic Bytes are matched = " + realMimeType);
											return true;
										} else {
											LogHelper.log(TAG, "FILETYPE_PPT file: Magic Bytes are not matched..!");
										}
									}
									return false;
								default:
									// Not reachable with the three outer labels above, but Java
									// requires a result on every path of the inner switch.
									return true;
							}
						}
						else{
							LogHelper.log(TAG, "OLECF File Type magic bytes are not matched..!");
							return false;
						}
					case mimeDocx:
					case mimeXlsx:
					case mimePptx:
					case mimeOdsSheet:
					case mimeOdt:
						// The ZIP local-file signature is checked first so that readZipContentType
						// is only attempted on data that starts like an archive.
						isValid = matchesMagicBytes(pickedData,hexToBytes(zipMagic),defaultOffset);
						if (isValid){
							LogHelper.log(TAG, "OOXML file MimeType is: "+ realMimeType);
							String contentType = null;

							// The same path serves as archive source and base name for the
							// temporary extracted files, so that directory must be writable.
							contentType = readZipContentType(originalFilePath,originalFilePath);
							// The type declared inside the archive must equal the type implied by
							// the extension exactly; for example, a .docx whose content types
							// declare the spreadsheet type does not return true here.
							if(contentType!=null && contentType.equals(realMimeType))
							{
								LogHelper.log(TAG, "OOXML File is having valid Content Type= " + contentType);
								return true;
							}
						}
						else{
							LogHelper.log(TAG, "OOXML File: magicBytes are not matched..!");
							return false;
						}
					case mimePdf:
						byte[] pdfBytes;
						pdfBytes=hexToBytes(pdfMagic);
						isValid=matchesMagicBytes(pickedData,pdfBytes,defaultOffset);
						if (isValid) {
							LogHelper.log(TAG, "FILETYPE_PDF file: magic bytes are matched: " + realMimeType);
							return true;
						}
						else{
							LogHelper.log(TAG, "FILETYPE_PDF file: magicBytes are not matched ="+pdfBytes.length);
							return false;
						}
					case mimeJpeg:
						for(int m=0;m<jpegMagics.length;m++){
							isValid=matchesMagicBytes(pickedData,hexToBytes(jpegMagics[m]),defaultOffset);
							if(isValid){
								LogHelper.log(TAG, "FILETYPE_JPEG file: Magic Bytes are matched = "+ realMimeType);
								return true;
							}
							else
							{LogHelper.log(TAG, "FILETYPE_JPEG file: Magic Bytes are not matched..!");}
						}
						return false;
					case mimePng:
						isValid=matchesMagicBytes(pickedData,hexToBytes(pngMagic),defaultOffset);
						if(isValid)
						{
							LogHelper.log(TAG, "FILETYPE_PNG file: Magic Bytes are matched = "+ realMimeType);
							return true;
						}
						else
						{
							LogHelper.log(TAG, "FILETYPE_PNG file: Magic Bytes are not matched..!");
							return false;
						}
					case mimeGif:
						for(int m=0;m<gifMagics.length;m++){
							isValid=matchesMagicBytes(pickedData,hexToBytes(gifMagics[m]),defaultOffset);
							if(isValid){
								LogHelper.log(TAG, "FILETYPE_GIF file: Magic Bytes are matched = "+ realMimeType);
								return true;
							}
							else
							{
								LogHelper.log(TAG, "FILETYPE_GIF file: Magic Bytes are not matched..!");
							}
						}
						return false;
					case mimeBmp:
						isValid=matchesMagicBytes(pickedData,hexToBytes(bmpMagic),defaultOffset);
						if(isValid){
							LogHelper.log(TAG, "FILETYPE_BMP file: Magic Bytes are matched = "+ realMimeType);
							return true;
						}
						else{
							LogHelper.log(TAG, "FILETYPE_BMP file: Magic Bytes are not matched..!");

							return false;
						}

					case mimeMp4:
						for(int m=0;m<mp4Magics.length;m++){
							isValid=matchesMagicBytes(pickedData,hexToBytes(mp4Magics[m]),boxOffset);
							if(isValid){
								LogHelper.log(TAG, "FILETYPE_MP4 file: Magic Bytes are matched = "+ realMimeType);
								return true;
							}
							else{
								LogHelper.log(TAG, "FILETYPE_MP4 file: Magic Bytes are not matched..!");
							}
						}
						return false;
					case mime3gpp:
						for(int m=0;m<gpp3Magics.length;m++){
							isValid=matchesMagicBytes(pickedData,hexToBytes(gpp3Magics[m]),boxOffset);
							if(isValid){
								LogHelper.log(TAG, "FILETYPE_3GPP file: Magic Bytes are matched = "+ realMimeType);
								return true;
							}
							else{
								LogHelper.log(TAG, "FILETYPE_3GPP file: Magic Bytes are not matched..!");
							}
						}
						return false;
					case mimeMkv:
						isValid=matchesMagicBytes(pickedData,hexToBytes(mkvMagic),defaultOffset);
						if(isValid){
							LogHelper.log(TAG, "FILETYPE_MKV file: Magic Bytes are matched = "+ realMimeType);
							return true;
						}
						else{
							LogHelper.log(TAG, "FILETYPE_MKV file: Magic Bytes are not matched..!");

							return false;
						}
					case mimeMov:

						for(int m=0;m<movMagics.length;m++){
							isValid=matchesMagicBytes(pickedData,hexToBytes(movMagics[m]),boxOffset);
							if(isValid){
								LogHelper.log(TAG, "FILETYPE_MOV file: Magic Bytes are matched = "+ realMimeType);
								return true;
							}
							else{
								LogHelper.log(TAG, "FILETYPE_MOV file: Magic Bytes are not matched..!");
							}
						}

						return false;
					case mimeMp3:
						// The audio/mpeg type is first accepted if the m4a brand appears at offset
						// 4; only if that fails are the mp3 signatures tried at offset 0.
						isValid=matchesMagicBytes(pickedData,hexToBytes(m4aMagic),boxOffset);
						if(isValid){
							LogHelper.log(TAG, "FILETYPE_M4A file: Magic Bytes are matched = "+ realMimeType);
							return true;
						}
						else{
							for(int m=0;m<mp3Magics.length;m++){
								isValid=matchesMagicBytes(pickedData,hexToBytes(mp3Magics[m]),defaultOffset);
								if(isValid){
									LogHelper.log(TAG, "FILETYPE_MP3 file: Magic Bytes are matched = "+ realMimeType);
									return true;
								}
								else{
									LogHelper.log(TAG, "FILETYPE_MP3 file: Magic Bytes are not matched..!");
								}
							}
						}
						if (!isValid){
							LogHelper.log(TAG, "FILETYPE_M4A file: Magic Bytes are not matched..!");
						}

						return false;
					case mimeAac:
						for(int m=0;m<aacMagics.length;m++){
							isValid=matchesMagicBytes(pickedData,hexToBytes(aacMagics[m]),defaultOffset);
							if(isValid){
								LogHelper.log(TAG, "FILETYPE_AAC file: Magic Bytes are matched = "+ realMimeType);
								return true;
							}
							else{
								LogHelper.log(TAG, "FILETYPE_AAC file: Magic Bytes are not matched..!");
							}
						}

						return false;
					case mimeAmr:
						isValid=matchesMagicBytes(pickedData,hexToBytes(amrMagic),defaultOffset);
						if(isValid)
						{
							LogHelper.log(TAG, "MAGIC_NUMBER_AMR file: Magic Bytes are matched = "+ realMimeType);
							return true;
						}
						else{
							LogHelper.log(TAG, "MAGIC_NUMBER_AMR file: Magic Bytes are not matched..!");
							return false;
						}
					// Extensions that map to a MIME type with no signature table here, such as
					// text/plain, are rejected.
					default:
						LogHelper.log(TAG, "No proper File Type from Extesion..!");
						return false;
				}
			}
			else{
				LogHelper.log(TAG, "fileExtension is Null");
				return false;
			}

		}
		catch (Exception e )
		{
			LogHelper.log(TAG, "validateMagicBytes(): Exception...");
			if (LifecycleApiBridge.InstanceHolder.getInstance().getCameraView()!= null){
				LifecycleApiBridge.InstanceHolder.getInstance().getCameraView().setZoomLevel(0);
			}
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Returns true when the expectedBytes.length bytes of file starting at offset equal
	 * expectedBytes. If the range runs past the end of file, copyOfRange pads it with zero bytes;
	 * an offset beyond the array length or a null array throws, which is caught and reported as
	 * false.
	 */
	public final boolean matchesMagicBytes( byte[] file, byte[] expectedBytes, int offset){
		LogHelper.log(TAG, "validatePickedFileMetadataWithMagicBytes() Entry...");
		try {
			// For example, with offset 4 and an 8-byte signature, file bytes 4 through 11 are
			// copied and compared.
			byte[] tempbytes = Arrays.copyOfRange(file, offset, expectedBytes.length +offset);
			logBytes(tempbytes);
			if( Arrays.equals( expectedBytes, tempbytes ) ){
				return true;
			}
		}catch(Exception e){
			LogHelper.log(TAG, "validatePickedFileMetadataWithMagicBytes() Exception...!");
			e.printStackTrace();
			return false;
		}
		return false;
	}


	/**
	 * Turns each pair of hex digits into one byte, so the string must have an even length.
	 * Character.digit accepts either letter case; a character that is not a hex digit gives -1 and
	 * corrupts that byte instead of throwing.
	 */
	public final byte[] hexToBytes(String s) {
		LogHelper.log(TAG, "hexStringToByteArray() entry");
		int len = s.length();
		byte[] data = new byte[len / 2];
		int highNibble = 0, lowNibble = 0;
		for (int i = 0; i < len; i+=2) {
			// For "7F": digit('7') is 7, shifted to 112; digit('F') is 15; the sum 127 is stored.
			// For "FF", the sum is 255, which the cast stores as -1.
			highNibble = Character.digit(s.charAt(i), 16) << 4;
			lowNibble = Character.digit(s.charAt(i+1), 16);
			data[i / 2] = (byte) (highNibble+lowNibble);
		}

		for(int i=0;i<data.length;i++ ){
			LogHelper.log(TAG, "hexStringToByteArray: data "+ i+" th element is "+ Integer.toHexString(data[i]));
		}
		LogHelper.log(TAG, "hexStringToByteArray() exit");
		return data;
	}




    /**
     * Reads filePath + ".xml", the file readZipContentType wrote, and returns the OOXML MIME type
     * whose main part appears in any attribute of an Override element, or null. The temporary XML
     * file is deleted on every exit after the File object is created.
     */
    public String parseContentTypeXml(String filePath){

        LogHelper.log(TAG, "parseContentTypeXMLFile() Entry...");

        File fXmlFile = null;
        try {

			fXmlFile = new  File(filePath.concat(".xml"));
			// Creates an empty file only if none exists; an existing extracted file is left as it
			// is and parsed.
			fXmlFile.createNewFile();

			DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
			// the parsed file comes from an untrusted archive, so refuse DTDs where the parser allows it
			try {
				dbFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			} catch (ParserConfigurationException ignored) {
				// feature not supported by this parser
			}
			DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
			Document doc = dBuilder.parse(fXmlFile);

			doc.getDocumentElement().normalize();

			LogHelper.log(TAG, "Root element :" + doc.getDocumentElement().getNodeName());
			// Only Override elements are scanned, in document order; each attribute value is
			// tested with contains, and the first one holding a known main-part type decides the
			// result.
			NodeList nList = doc.getElementsByTagName("Override");


			if(nList!=null){
				for (int temp = 0; temp < nList.getLength(); temp++) {
					Node nNode = nList.item(temp);
					if (nNode.getNodeType() == Node.ELEMENT_NODE) {
						NamedNodeMap attributes = nNode.getAttributes();

						LogHelper.log(TAG, "No of Attributes are:== "+attributes.getLength());
						for(int i =0;i<attributes.getLength();i++){
							Node attr = attributes.item(i);
							LogHelper.log(TAG, "attr name : " + attr.getNodeName());
							LogHelper.log(TAG, "attr value : " + attr.getNodeValue());
							// The tests run in the order docx, xlsx, pptx, so a single value
							// containing more than one of these strings resolves to the earliest
							// in that order.
							if(attr.getNodeValue().contains(mimeDocxMain))
							{
								LogHelper.log(TAG, "File type is DOCX..." );
								fXmlFile.delete();
								return mimeDocx;
							}
							else if(attr.getNodeValue().contains(mimeXlsxMain))
							{
								LogHelper.log(TAG, "File type is XLSX..." );
								fXmlFile.delete();
								return mimeXlsx;
							}
							else if(attr.getNodeValue().contains(mimePptxMain))
							{
								LogHelper.log(TAG, "File type is PPTX..." );
								fXmlFile.delete();
								return mimePptx;
							}
						}
					}
				}
			}
            // No Override attribute named a known main part, so the file is removed and null is
            // returned.
            fXmlFile.delete();
        }
        catch (Exception e) {
            if(fXmlFile!=null)
            {
                fXmlFile.delete();
            }
            e.printStackTrace();
        }
        return null;
    }

}
