/*
 * Static helpers that fetch text or JSON over HttpURLConnection, decode gzip or deflate bodies,
 * and pull a few named fields out of a top-level JSON object; others save a URL's bytes into
 * app-private storage or a fixed external directory, read assets, and list or delete private
 * files. Each fetch method opens its own connection, reads the whole body into a string, and
 * closes the stream and disconnects on the normal path and again in finally. Downloads name their
 * files by the same rule as toFileName, so hasFile and loadBitmap can find them by that name.
 * fetchResult alone shares state: it fills and returns one static Response reused across calls.
 */
package cn.k8.k8club.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import cn.k8.k8club.model.Response;

import com.google.gson.JsonPrimitive;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

public final class NetworkUtils {
	
	/**
	 * Connect and read timeouts in milliseconds, used only by fetchResult; every other method sets
	 * its own literal timeouts.
	 */
	private static int mConnectTimeout = 10000;
	private static int mReadTimeout = 10000;
	/**
	 * Created on the first fetchResult call and then reused, so every returned reference is this
	 * same object and each call overwrites the fields it sets.
	 */
	private static Response info = null;
	
	/**
	 * fetch response code from the server page.
	 * 
	 * @param urlString
	 * @return String
	 */
	public static String fetchRespCode(String urlString) throws IOException {
		
		String str = "";
		// Stays empty when the URL is malformed, the field is missing or null, or any step fails.
		String respcode = "";
		
		URL url = null;
		
		// A malformed URL is only logged; url stays null and the method returns the empty string.
		try {
			url = new URL(urlString);
		} catch (MalformedURLException ex) {
			Log.e("getJSONData", "MalformedURLException");
		}
		
		if (url != null) {
			HttpURLConnection config = null;
			InputStream in = null;
			
			try {
				config = (HttpURLConnection) url.openConnection();
				// Only a 6 second connect timeout is set here; the read timeout is left at the
				// connection's default.
				config.setConnectTimeout(6000);
				config.setRequestProperty("Accept", "text/html,application/json");
				config.setRequestProperty("Accept-Charset", "utf-8");
				config.setRequestProperty("Accept-Encoding", "gzip,deflate");
				config.connect();

				String contentEncoding = config.getContentEncoding();
				
				if (contentEncoding != null) {
					// The decoder is chosen by the Content-Encoding header, matched
					// case-insensitively, so "GZIP" also selects GZIPInputStream; any other value
					// is read as is.
					if (contentEncoding.equalsIgnoreCase("gzip")) {
						in = new GZIPInputStream(config.getInputStream());
					} else if (contentEncoding.equalsIgnoreCase("deflate")) {
						in = new InflaterInputStream(config.getInputStream());
					} else {
						in = config.getInputStream();
					}
				} else {
					in = config.getInputStream();
				}
				
				InputStreamReader reader = new InputStreamReader(in, "UTF-8");
				BufferedReader buff = new BufferedReader(reader);
				
				String line = "";
				
				// Line breaks are put back as "\n", so str holds the full body before parsing.
				while ((line = buff.readLine()) != null) {
					str += line + "\n";
				}
				
				reader.close();
				config.disconnect();
				
				// beginObject throws if the body is not a JSON object, which ends in the catch and
				// an empty result.
				JsonReader we = new JsonReader(new StringReader(str));
				we.beginObject();
				
				while (we.hasNext()) {
					String name = we.nextName();
					
					// JsonReader.nextString also accepts numbers, so {"respcode":200} yields
					// "200".
					if (name.equals("respcode") && we.peek() != JsonToken.NULL) {
						respcode = we.nextString();
					} else if (name.equals("json") && we.peek() != JsonToken.NULL) {
						// The json value is read and discarded; only respcode is returned.
						we.nextString();
					} else {
						// Any other name or a null value is skipped so the reader stays positioned
						// at the next name.
						we.skipValue();
					}
					
				}
				
				we.endObject();
			} catch (Exception e) {
				e.printStackTrace();
				// Clears any respcode read before the failure, so a partial parse returns "".
				respcode = "";
			} finally {
				closeQuietly(in);
				if (config != null) {
					config.disconnect();
				}
			}
		}
		
		return respcode;
	}
	
	/**
	 * read asset text stream
	 * 
	 * @param fileName
	 * @param context
	 * @return String
	 */
	public static String readAssetText(String fileName, Context context) {
		
		// Lines are joined without separators, so an asset holding "a\nb" comes back as "ab".
		String str = "";
		
		InputStreamReader reader = null;
		
		try {
			// Decoded with the platform default charset, unlike the network reads, which use
			// UTF-8.
			reader = new InputStreamReader(context.getAssets().open(fileName));
			BufferedReader buff = new BufferedReader(reader);
			String line = "";
			
			while ((line = buff.readLine()) != null) {
				str += line;
			}
			
			return str;
		} catch (Exception e) {
			e.printStackTrace();
			// Failure gives null, while an empty asset gives the empty string.
			return null;
		} finally {
			closeQuietly(reader);
		}
	}
	
	/**
	 * delete every file in the app's private files directory
	 * 
	 * @param context
	 * @return boolean
	 */
	public static boolean clearFiles(Context context) {
		// Stops at the first file that cannot be deleted and returns false, leaving later files in
		// place; an empty directory returns true.
		for (String file : context.fileList()) {
			if (!context.deleteFile(file)) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * download online content & store into a private file
	 * 
	 * @param context
	 * @param urlString
	 * @return boolean
	 */
	public static boolean downloadToFile(Context context, String urlString) {
		boolean isOk = true;
		
		try {
			String fileName = urlString.replaceFirst("http:", "").replaceAll("/", "");
			// A malformed URL is thrown here, outside the inner try, and handled by the outer
			// catch.
			URL url = new URL(urlString);
			HttpURLConnection config = null;
			InputStream in = null;
			FileOutputStream out = null;
			
			try {
				config = (HttpURLConnection) url.openConnection();
				config.setConnectTimeout(5000);
				config.setReadTimeout(10000);
				config.connect();
				
				in = config.getInputStream();
				// MODE_PRIVATE replaces any existing file with the same name.
				out = context.openFileOutput(fileName, Context.MODE_PRIVATE);
				
				if (in != null) {
					
					byte[] bytes = new byte[1024];
					int count = -1;
					
					// read returns -1 at the end of the stream, which ends the copy.
					while ((count = in.read(bytes)) > 0) {
						out.write(bytes, 0, count);
					}
				}
				
				out.flush();
				
				if (out != null) {
					out.close();
				}
				
				if (in != null) {
					in.close();
				}
				
				config.disconnect();
			} catch (Exception e) {
				// Bytes already written stay in the file, so a failed download can leave a partial
				// file.
				isOk = false;
				e.printStackTrace();
			} finally {
				closeQuietly(out);
				closeQuietly(in);
				if (config != null) {
					config.disconnect();
				}
			}
		} catch (MalformedURLException e) {
			isOk = false;
			e.printStackTrace();
		}
		
		return isOk;
	}
	
	/**
	 * load the bitmap from the file
	 * 
	 * @param context
	 * @param fileName
	 * @return Bitmap
	 */
	public static Bitmap loadBitmap(Context context, String fileName) {
		
		Bitmap bitmap = null;
		
		try {
			// fileName is a name in the app's private files directory, for example one produced by
			// toFileName.
			FileInputStream fis = context.openFileInput(fileName);
			// decodeStream gives null when the data is not a decodable image; a missing file also
			// returns null.
			bitmap = BitmapFactory.decodeStream(fis);
			closeQuietly(fis);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		
		return bitmap;
	}
	
	/**
	 * fetch respcode and rgid from the server into a map
	 * 
	 * @param urlString
	 * @return HashMap
	 */
	public static HashMap fetchResponseMap(String urlString) throws IOException {
		
		// Holds "respcode" and "rgid" when present plus "timeout"; a malformed URL returns the map
		// empty, with no "timeout" key.
		HashMap map = new HashMap();
		URL url = null;
		String str = "";
		
		try {
			url = new URL(urlString);
		} catch (MalformedURLException ex) {
			Log.e("getJSONData", "MalformedURLException");
		}
		
		if (url != null) {
			HttpURLConnection config = null;
			InputStream in = null;
			
			try {
				config = (HttpURLConnection) url.openConnection();
				config.setConnectTimeout(5000);
				config.setReadTimeout(10000);
				config.setRequestProperty("Accept-Encoding", "gzip,deflate");
				config.connect();
				
				String contentEncoding = config.getContentEncoding();
				
				if (contentEncoding != null) {
					if (contentEncoding.equalsIgnoreCase("gzip")) {
						in = new GZIPInputStream(config.getInputStream());
					} else if (contentEncoding.equalsIgnoreCase("deflate")) {
						in = new InflaterInputStream(config.getInputStream());
					} else {
						in = config.getInputStream();
					}
				} else {
					in = config.getInputStream();
				}
				
				InputStreamReader reader = new InputStreamReader(in, "UTF-8");
				BufferedReader buff = new BufferedReader(reader);
				
				String line = "";
				while ((line = buff.readLine()) != null) {
					str += line + "\n";
				}
				
				reader.close();
				config.disconnect();
				
				JsonReader we = new JsonReader(new StringReader(str));
				we.beginObject();
				
				while (we.hasNext()) {
					String name = we.nextName();
					
					if (name.equals("respcode") && we.peek() != JsonToken.NULL) {
						// Only non-null fields are stored, so a map can hold "timeout" without
						// either value.
						map.put("respcode", we.nextString());
					} else if (name.equals("rgid") && we.peek() != JsonToken.NULL) {
						map.put("rgid", we.nextString());
					} else {
						we.skipValue();
					}
					
				}
				
				we.endObject();
				
				// "NO" is set only after the whole object has been parsed.
				map.put("timeout", "NO");
				
			} catch (Exception e) {
				e.printStackTrace();
				// Any failure, including an HTTP error status or a body that is not JSON, is
				// reported as "YES"; values stored before the failure remain.
				map.put("timeout", "YES");
			} finally {
				closeQuietly(in);
				if (config != null) {
					config.disconnect();
				}
			}
		}
		return map;
	}
	
	/**
	 * fetch json string
	 * 
	 * @param urlString
	 * @return String
	 */
	public static String fetchJsonMessage(String urlString) throws IOException {
		
		// First holds the raw body; a non-null "json" field replaces it with that field's string.
		String str = "";
		URL url = null;
		
		try {
			url = new URL(urlString);
		} catch (MalformedURLException ex) {
			Log.e("getJSONData", "MalformedURLException");
		}
		
		if (url != null) {
			HttpURLConnection config = null;
			InputStream in = null;
			
			try {
				config = (HttpURLConnection) url.openConnection();
				config.setConnectTimeout(5000);
				config.setReadTimeout(10000);
				config.setRequestProperty("Accept-Encoding", "gzip,deflate");
				config.connect();
				
				String contentEncoding = config.getContentEncoding();
				
				if (contentEncoding != null) {
					if (contentEncoding.equalsIgnoreCase("gzip")) {
						in = new GZIPInputStream(config.getInputStream());
					} else if (contentEncoding.equalsIgnoreCase("deflate")) {
						in = new InflaterInputStream(config.getInputStream());
					} else {
						in = config.getInputStream();
					}
				} else {
					in = config.getInputStream();
				}
				
				InputStreamReader reader = new InputStreamReader(in, "UTF-8");
				BufferedReader buff = new BufferedReader(reader);
				String line = "";
				while ((line = buff.readLine()) != null) {
					str += line + "\n";
				}
				
				reader.close();
				config.disconnect();
				
				JsonReader we = new JsonReader(new StringReader(str));
				we.beginObject();
				
				while (we.hasNext()) {
					
					String name = we.nextName();
					
					// No null check here: a null respcode makes nextString throw, which ends in
					// the catch and returns null.
					if (name.equals("respcode")) {
						
						String respcode = we.nextString();
						
						// Only "200" lets parsing continue; fields after any other code are never
						// read, while a "json" field placed before respcode has already been
						// stored.
						if (respcode.equals("200")) {
							// success: keep reading the remaining fields
						} else if (respcode.equals("400")) {
							return "客户端请求参数错误";
						} else if (respcode.equals("500")) {
							return "服务器端错误";
						} else {
							// Unknown codes return null, the same value returned on a failure.
							return null;
						}
						
					} else if (name.equals("json") && we.peek() != JsonToken.NULL) {
						str = we.nextString();
					} else {
						we.skipValue();
					}
				}
				
				we.endObject();
				
				// Without a "json" field the raw body, with its "\n" line endings, is returned.
				return str;
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			} finally {
				closeQuietly(in);
				if (config != null) {
					config.disconnect();
				}
			}
		} else {
			// A malformed URL gives the empty string rather than null.
			return str;
		}
	}
	
	/**
	 * check file in the FileList [stor at /files]
	 * 
	 * @param ctx
	 * @return boolean
	 */
	public static boolean hasFile(Context ctx, String filename) {
		// Exact, case-sensitive comparison against the private files directory listing.
		for (String file : ctx.fileList()) {
			if (file.equals(filename)) {
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * analysis and fetch response from the server
	 * 
	 * @param urlString
	 * @return Response
	 */
	public static Response fetchResult(String urlString) {
		
		if (info == null) {
			info = new Response();
		}
		
		HttpURLConnection config = null;
		InputStream input = null;
		
		try {
			
			config = (HttpURLConnection) new URL(urlString).openConnection();
			config.setConnectTimeout(mConnectTimeout);
			config.setReadTimeout(mReadTimeout);
			config.setDoInput(true);
			config.setRequestProperty("Accept-Encoding", "gzip,deflate");
			config.setRequestMethod("GET");
			config.connect();
			
			// getErrorStream is non-null only for an error response, so error bodies are read and
			// stored like normal ones.
			if ((input = config.getErrorStream()) == null) {
				input = config.getInputStream();
			}
			
			String encodeStyle = "gzip";
			
			// This check is an exact, case-sensitive match on "gzip" or "deflate", unlike the
			// case-insensitive checks in the other fetch methods.
			if (input != null && encodeStyle.equals(config.getContentEncoding())) {
				input = new GZIPInputStream(input);
			} else if (input != null && "deflate".equals(config.getContentEncoding())) {
				input = new InflaterInputStream(input);
			}
			
			InputStreamReader reader = new InputStreamReader(input, "UTF-8");
			BufferedReader buff = new BufferedReader(reader);
			StringBuffer builder = new StringBuffer();
			String line = "";
			
			// Lines are joined without separators.
			while ((line = buff.readLine()) != null) {
				builder.append(line);
			}
			
			info.setJsonData(builder.toString());
			info.setResponseCode(config.getResponseCode());
			
			input.close();
			config.disconnect();
			// Reached only after a full read; on failure just the timeout flag is set and the data
			// and code stored by an earlier call remain.
			info.setTimeout(false);
			
		} catch (MalformedURLException e) {
			e.printStackTrace();
			info.setTimeout(true);
		} catch (IOException e) {
			e.printStackTrace();
			info.setTimeout(true);
		} catch (IllegalArgumentException e) {
			// Caught like the I/O failures but without a stack trace; other runtime exceptions
			// propagate to the caller.
			info.setTimeout(true);
		} finally {
			closeQuietly(input);
			if (config != null) {
				config.disconnect();
			}
		}
		
		return info;
	}
	
	/**
	 * Returns the decoded body with line breaks removed, null on a failure, and "" for a malformed
	 * URL.
	 */
	public static String fetchText(String urlString) throws IOException {
		String str = "";
		URL url = null;
		
		try {
			url = new URL(urlString);
		} catch (MalformedURLException ex) {
			Log.e("getURLData", "MalformedURLException");
		}
		
		if (url != null) {
			HttpURLConnection config = null;
			InputStream in = null;
			
			try {
				config = (HttpURLConnection) url.openConnection();
				config.setConnectTimeout(5000);
				config.setReadTimeout(10000);
				config.setRequestProperty("Accept-Encoding", "gzip,deflate");
				config.connect();
				
				String contentEncoding = config.getContentEncoding();
				
				if (contentEncoding != null) {
					if (contentEncoding.equalsIgnoreCase("gzip")) {
						in = new GZIPInputStream(config.getInputStream());
					} else if (contentEncoding.equalsIgnoreCase("deflate")) {
						in = new InflaterInputStream(config.getInputStream());
					} else {
						in = config.getInputStream();
					}
				} else {
					in = config.getInputStream();
				}
				
				InputStreamReader reader = new InputStreamReader(in, "UTF-8");
				BufferedReader buff = new BufferedReader(reader);
				
				String line = "";
				while ((line = buff.readLine()) != null) {
					str += line;
				}
				
				reader.close();
				config.disconnect();
				
				return str;
				
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			} finally {
				closeQuietly(in);
				if (config != null) {
					config.disconnect();
				}
			}
		} else {
			return str;
		}
	}
	
	/**
	 * store the url content into /sdcard/k8club/save
	 * 
	 * @return boolean
	 */
	public static boolean downloadToSdcard(String urlString) {
		
		boolean isOk = false;
		String filename = urlString.replaceFirst("http:", "").replaceAll("/", "");
		// A fixed absolute path; the result of mkdirs is ignored, so a missing directory shows up
		// as a FileNotFoundException when the file is opened, and the method returns false.
		File directory = new File("/sdcard/k8club/save");
		directory.mkdirs();
		File file = new File(directory, filename);
		HttpURLConnection config = null;
		InputStream in = null;
		FileOutputStream out = null;
		
		try {
			
			config = (HttpURLConnection) new URL(urlString).openConnection();
			config.setConnectTimeout(5000);
			config.setReadTimeout(10000);
			config.connect();
			
			in = config.getInputStream();
			out = new FileOutputStream(file);
			
			if (in != null) {
				byte[] bytes = new byte[1024];
				int count = -1;
				
				while ((count = in.read(bytes)) > 0) {
					out.write(bytes, 0, count);
				}
			}
			
			out.flush();
			out.close();
			
			if (in != null) {
				in.close();
			}
			
			config.disconnect();
			// True only after every byte has been copied and both streams closed; a failure can
			// leave a partial file.
			isOk = true;
		} catch (FileNotFoundException e) {
			isOk = false;
			e.printStackTrace();
		} catch (IOException e) {
			isOk = false;
			e.printStackTrace();
		} finally {
			closeQuietly(out);
			closeQuietly(in);
			if (config != null) {
				config.disconnect();
			}
		}
		
		return isOk;
	}
	
	public static String toFileName(String urlString) {
		return urlString.replaceFirst("http:", "").replaceAll("/", "");
	}
	
	/** Text for a JSON string value in a request: quotes, backslashes and control characters escaped. */
	public static String jsonText(String text) {
		// toString gives the quoted, escaped JSON form, and substring removes the outer quotes:
		// the input a"b becomes "a\"b", which is returned as a\"b.
		String quoted = new JsonPrimitive(text).toString();
		return quoted.substring(1, quoted.length() - 1);
	}

	/**
	 * Accepts null and prints an IOException instead of throwing it, so finally blocks can call it
	 * on streams that were never opened or were already closed.
	 */
	public static void closeQuietly(Closeable closeable) {
		if (closeable != null) {
			try {
				closeable.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
}
