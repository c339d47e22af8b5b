/*
 * Static license key setting and an on/off flag that starts disabled.
 */
package com.dralator.nemopix;

public class KeyConfig {
	public static String encodedKey = "YOUR_LICENSE_PUBLIC_KEY";
	public static boolean isEnabled = false;

}
