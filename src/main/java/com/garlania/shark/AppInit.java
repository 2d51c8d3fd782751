/*
 * Application subclass whose onCreate only calls the default implementation.
 */
package com.garlania.shark;

import android.app.Application;

public class AppInit extends Application{
	@Override
	public void onCreate ()
	{
		super.onCreate();
	}
}
