/*
 * Reads Java-serialized objects back from files. readObjectFromLocal reads from app-private
 * storage through the Context and shows a numbered toast naming the kind of failure.
 * readObjectFromSdCard and readListFromSdCard read a path on external storage and return null when
 * storage is not mounted. Each method returns null instead of throwing when reading fails.
 * readListFromSdCard resolves only ArrayList and ExceptionInfo, and deletes the file if reading
 * runs out of memory.
 */
package com.cylalix.count.util;

import android.content.Context;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.cylalix.count.http.ExceptionInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.OptionalDataException;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.List;

public class InputUtil<T> {
	
	
	
	/**
	 * The cast is unchecked, so a wrong type only fails later, where the caller uses the result.
	 */
	@SuppressWarnings("unchecked")
	public T readObjectFromLocal(Context context, String filename) {
		T  object = null;
		FileInputStream fis = null;
		try {
			fis = context.openFileInput(filename);
			ObjectInputStream ois = new ObjectInputStream(fis);
			object = (T) ois.readObject();
			// The finally block closes fis again, which also covers the paths where an exception
			// skipped these lines.
			fis.close();
			ois.close();
		} catch (StreamCorruptedException e) {
			// Toasts 1 to 5 stand for a corrupted stream, primitive data in place of an object, a
			// missing file, any other I/O error, and an unknown class.
			Toast.makeText(context, "readObjectFromLocal 出现异常1", Toast.LENGTH_LONG).show();
			e.printStackTrace();
		} catch (OptionalDataException e) {
			Toast.makeText(context, "readObjectFromLocal 出现异常2", Toast.LENGTH_LONG).show();
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			Toast.makeText(context, "readObjectFromLocal 出现异常3", Toast.LENGTH_LONG).show();
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
			Toast.makeText(context, "readObjectFromLocal 出现异常4", Toast.LENGTH_LONG).show();
		} catch (ClassNotFoundException e) {
			Toast.makeText(context, "readObjectFromLocal 出现异常5", Toast.LENGTH_LONG).show();
			e.printStackTrace();
		} finally {
			if (fis != null) try { fis.close(); } catch (IOException e) { e.printStackTrace(); }
		}
	
		return object;
	}
	
	
	@SuppressWarnings("unchecked")
	public T readObjectFromSdCard(String filePath) {
	
		T object = null;
		String state = Environment.getExternalStorageState();
		if(state.equals(Environment.MEDIA_MOUNTED)){
			File sdFile = new File(filePath);
			Log.e("eeee","sdFile:"+sdFile.getAbsolutePath());
				
				FileInputStream fis = null;
				try {
					fis = new FileInputStream(sdFile);
					ObjectInputStream ois = new ObjectInputStream(fis);
					object = (T) ois.readObject();
					fis.close();
					ois.close();
				} catch (StreamCorruptedException e) {
					e.printStackTrace();
				} catch (OptionalDataException e) {
					e.printStackTrace();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				} finally {
					if (fis != null) try { fis.close(); } catch (IOException e) { e.printStackTrace(); }
				}
		}else{
			return null;
		}
		return object;
	}
	
	@SuppressWarnings("unchecked")
	public List<T> readListFromSdCard(String filePath) {
		List<T>object = null;
		String state = Environment.getExternalStorageState();
		if(state.equals(Environment.MEDIA_MOUNTED)){
			File sdFile = new File(filePath);
			Log.e("eeee","sdFile:"+sdFile.getAbsolutePath());
				FileInputStream fis = null;
				try {
					// A missing file returns null, which CrashHandler treats as an empty list.
					if(!sdFile.exists()) return null;
					fis = new FileInputStream(sdFile);
					// the list file lies in shared storage, so only a list of crash records is read back
					ObjectInputStream ois = new ObjectInputStream(fis) {
						@Override
						protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
							// Each class descriptor in the stream passes through here, and any
							// name besides these two raises InvalidClassException. That exception
							// is an IOException, so it is caught below and the method returns
							// null.
							if (!desc.getName().equals(ArrayList.class.getName())
									&& !desc.getName().equals(ExceptionInfo.class.getName())) {
								throw new InvalidClassException(desc.getName(), "not a crash record");
							}
							return super.resolveClass(desc);
						}
					};
					// The element type is not checked against T.
					object = (List<T>) ois.readObject();
					fis.close();
					ois.close();
				} catch (StreamCorruptedException e) {
					e.printStackTrace();
				} catch (OptionalDataException e) {
					e.printStackTrace();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				} catch(OutOfMemoryError e){
					// an oversized file cannot be read back, so discard it
					e.printStackTrace();
					try{
						// Removing a file too large to read lets the next crash start a new list.
						sdFile.delete();
					}catch(Exception e2){e2.printStackTrace();}
				} finally {
					if (fis != null) try { fis.close(); } catch (IOException e) { e.printStackTrace(); }
				}
		}else{
			return null;
		}
		return object;
	}
	

}
