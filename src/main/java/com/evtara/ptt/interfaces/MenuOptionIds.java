/*
 * Integer ids for menu options on contacts, groups and general entries. Values run 1 to 9, then
 * jump to 16 through 22, leaving 10 to 15 free; every id is distinct, which any switch over them
 * relies on. As interface fields they are implicitly static.
 */
package com.evtara.ptt.interfaces;

public interface MenuOptionIds {

  public final int MENU_OPTION_CALL_CONTACT = 1;

  public final int MENU_OPTION_ALERT_CONTACT = 2;

  public final int MENU_OPTION_DELETE_CONTACT = 3;

  public final int MENU_OPTION_VIEW_CONTACT_DETAILS = 4;

  public final int MENU_OPTION_CREATE_NEW_GROUP = 5;

  public final int MENU_OPTION_ADD_CONTACT = 6;

  public final int MENU_OPTION_SETTINGS = 7;

  public final int MENU_OPTION_HELP = 8;  
  
  public final int MENU_OPTION_CALL_GROUP = 9;
   
  public final int MENU_OPTION_DELETE_GROUP = 16;

  public final int MENU_OPTION_VIEW_GROUP_DETAILS = 17;

  public final int MENU_OPTION_CALL = 18;

  public final int MENU_OPTION_DELETE = 19;
	
  public final int MENU_OPTION_VIEW_DETAILS = 20;

  public final int MENU_OPTION_EDIT_GROUP_DETAILS = 21;
  
  public final int MENU_OPTION_CALL_CELLULAR = 22;
}
