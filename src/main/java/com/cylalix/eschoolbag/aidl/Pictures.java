/*
 * Carries a batch of picture data across a process boundary as an Android Parcelable: a count, a
 * key-frame flag, one byte array, a list of byte arrays and a list of int arrays. writeToParcel
 * and readFromParcel handle the fields in one fixed order, and CREATOR rebuilds an instance
 * through the private Parcel constructor.
 */
package com.cylalix.eschoolbag.aidl;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Pictures implements Parcelable{
	private int picNum=0; 
	private int isKeyFrame=0;
	
	private byte[] picByteArray;
	private List<byte[]> picByteList;
	private List<int[]> picPositionList;
	
	public Pictures(){ 
		
	}
	private Pictures(Parcel in) { 
		readFromParcel(in); 
	}
	
	/**
	 * Must read in exactly the order writeToParcel writes: two ints, the byte array, then the two
	 * lists; a null list written by writeList comes back as null.
	 */
	public void readFromParcel(Parcel in) { 
		picNum=in.readInt();
		isKeyFrame=in.readInt();
		picByteArray = in.createByteArray();
		picByteList=in.readArrayList(List.class.getClassLoader());
		picPositionList=in.readArrayList(List.class.getClassLoader());
		
	} 
	
	@Override
	public int describeContents() { 
		return 0; 
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(picNum);
		dest.writeInt(isKeyFrame);
		dest.writeByteArray(picByteArray);
		dest.writeList(picByteList); 
		dest.writeList(picPositionList);
		
	} 
	
	public static final Parcelable.Creator<Pictures> CREATOR=new Parcelable.Creator<Pictures>() { 
		public Pictures createFromParcel(Parcel source) { 
			return new Pictures(source); 
			} 
		
			public Pictures[] newArray(int size) { 
				return new Pictures[size]; 
			}
		
	};
	
	public int getNum() {
		return picNum;
	}
	public void setNum(int picNum) {
		this.picNum = picNum;
	}
	
	public int getNum_isKeyFrame() {
		return isKeyFrame;
	}
	public void setNum_isKeyFrame(int isKeyFrame) {
		this.isKeyFrame = isKeyFrame;
	}
	
	
	/**
	 * Returns the stored array itself, not a copy, so changes made by the caller show in this
	 * object.
	 */
	public byte[] getByteArray() {
		return picByteArray;
	}
	public void setByteArray(byte[] picByteArray) {
		this.picByteArray = picByteArray;
	}
	
	public List<byte[]> getByteList() {
		return picByteList;
	}
	public void setByteList(List<byte[]> picByteList) {
		this.picByteList = picByteList;
	}
	
	public List<int[]> getPositionList() {
		return picPositionList;
	}
	public void setPositionList(List<int[]> picPositionList) {
		this.picPositionList = picPositionList;
	}

}
