/*
 * Defines two public static string constants, SA_APP and SA_DEV.
 */
package com.garlania.shark;

public class Constants {
	
	
	public static final String SA_APP = "YOUR_SA_APP_ID";
	public static final String SA_DEV = "YOUR_SA_DEV_ID";
	
}
