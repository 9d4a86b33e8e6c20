/*
 * Maps each user action to a fixed event name for one private sender; the sender, init and scene
 * methods have empty bodies, so calls have no further effect.
 */
package myLib;

import android.app.Activity;

public class GoogleAnalyticsY {
	
	public static void f_Init(Activity _activity, String idAppAnalitics){
	}
	
	public static void f_Send_GoogleRate(){
		f_SendEvents("GoogleRate");
	}
	
	public static void f_Send_YovoSite(){
		f_SendEvents("Yovo");
	}
	
	public static void f_Send_GoogleBilling(){
		f_SendEvents("Billing");
	}
	
	private static void f_SendEvents(String _nameAction){
	}
	
	public static void f_SendEventsScene( String _nameScene ){
	}
}
