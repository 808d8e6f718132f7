/*
 * Serializable holder of a single string, encrypt, with a fixed serialVersionUID.
 */
package com.cylalix.eschoolbag.entity;

import java.io.Serializable;

public class EncryptModel implements Serializable {
	
	public static final long serialVersionUID = 1L;

	public String encrypt;

}
