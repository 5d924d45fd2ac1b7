/*
 * Keeps an in-memory queue of incoming alerts and a list of location entries keyed by telUri for
 * emergencies, and drives the alert notification from the newest queued alert. Alerts enter
 * through onReceive or addPersonalAlert. Each of these drops an older alert with the same type and
 * id, caps non-emergency types at ten, and appends the new alert. startAlert raises the static
 * pending alert through onReceive. notifyLatestAlert reads the tail of the queue, so startAlert,
 * showAlert, stopAlert and clearAlerts each change the queue first and then call it. Location
 * entries are kept by updateLocationData and updateLocation, and are read back by
 * getLocationsJson.
 */
package obfuscated;

import android.content.Context;

import com.kn.jni.KN_DeviceStatusInfo;
import com.kn.jni.KN_EMERGENCY_ALERT_TYPE;
import com.kn.jni.KN_LocationInfo;

import java.util.Iterator;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class AlertManager implements PluginHolder {
	/**
	 * Queued AlertInfo objects, with the oldest at index 0 and the newest at the end;
	 * peekLatestAlert, popLatestAlert, notifyLatestAlert and setAlertState all work on the last
	 * element.
	 */
	public Vector alerts = null;
	public Context context = null;
	/**
	 * LocationEntry objects, looked up by telUri with a linear scan that stops at the first match;
	 * on start and update, updateLocationData replaces an entry with the same telUri instead of
	 * adding a second one.
	 */
	public Vector locationEntries = null;
	
	/**
	 * Told the type of every alert passed to onReceive, whether or not that alert ends up queued;
	 * it is set through setListener.
	 */
	public AlertTypeListener listener=null;
	/**
	 * Created lazily by getInstance; the object it holds is a PoCAlertQueue.
	 */
	public static AlertManager instance;
	/** The alert a receiver fills in before it raises it with startAlert. */
	public static AlertInfo pendingAlert = new AlertInfo();
	/** The screen to show once the app comes to the foreground (0: none). */
	public int pendingScreen = 0;
	
	/**
	 * Both lists start empty rather than null.
	 */
	public AlertManager() {
		alerts = new Vector();
		locationEntries = new Vector();
	}
	
	/**
	 * Synchronized on the class, so two first callers cannot create two instances; every later
	 * call returns the same object.
	 */
	public static synchronized AlertManager getInstance() {
		if (instance == null){
			instance = new PoCAlertQueue();
		}
		return instance;
	}
	
	/**
	 * Adds an incoming alert in three steps, in this order. First, the first queued alert of the
	 * same type that matches it is dropped and published; SM alerts match through SmAlert.matches,
	 * the others through equal non-null ids. Second, the oldest alert of that type is evicted once
	 * ten are queued. Third, the new alert is appended. Because a replaced duplicate lowers the
	 * count before the cap is checked, an update to a queued alert never evicts another one. Any
	 * exception is printed and the remaining steps are skipped.
	 */
	@Override
	public synchronized void onReceive(AlertInfo entry_) {
		LogHelper.log("PoCAlertQueue", "entering onReceive");
		
		try {
			if(alerts != null) {
			
				/*
				 * Check if the same IS update has been received for Emergency call with same IS ID. If yes, remove that
				 * entry from the queue and then add the IS update call to the queue. 
				 * */
				AlertType exceptionList[]={AlertType.ENUM_ALERT_TYPE_EMERGENCY};
				
				LogHelper.log("PoCAlertQueue", "mPersonalAlertsQueue size :: " + alerts.size());
				
				for(int i=0;i<alerts.size(); i++) {
				
					AlertInfo entry = (AlertInfo)alerts.get(i);
					if(entry != null) {
					
						String currId = entry.getId();
						//For Emergency Alert, IS ID is telUri
						AlertType type = entry.getAlertType();
						
						if(type == entry_.getAlertType()) {
							
							// SM alerts are compared with SmAlert.matches instead of by id, so
							// both the queued and the incoming alert must be SmAlert instances.
							if(type == AlertType.ENUM_ALERT_TYPE_SM) {
								/**
								 * Match telUri of SM messages.
								 */
								if(((SmAlert) entry).matches((SmAlert) entry_)) {
									LogHelper.log("PoCAlertQueue", "Matches telUri of entry in vector and data received, telUri :: " + entry_.getId());
									entry = (AlertInfo)alerts.remove(i);
									entry.publish();
									// Only the first match is replaced; any later duplicates stay
									// queued.
									break;
								}
							} else if(currId != null && currId.equals(entry_.getId())) {
								LogHelper.log("PoCAlertQueue", "Matches telUri of entry in vector and data received, telUri :: " + entry_.getId());
								entry = (AlertInfo)alerts.remove(i);
								entry.publish();
								break;
							}
						}
					}
				}
				
				
				// Emergency is the one exempt type. Example: with ten SM alerts queued and no
				// match above, getAlertCount returns 10 and getIndexOfType gives the index of the
				// oldest SM alert; that alert is removed and published, and the new one becomes
				// the tenth. An incoming emergency makes the first test false, so emergencies are
				// never evicted here.
				for (int t = 0; t < exceptionList.length; t++) {
				   if(exceptionList[t] != entry_.getAlertType() && (getAlertCount(entry_.getAlertType()) >= 10)) {
				       int index = getIndexOfType(entry_.getAlertType());
				       LogHelper.log("PoCAlertQueue","--Removed element from vector at index :"+index+ " as not in the exception list");
					   AlertInfo e = (AlertInfo)alerts.remove(index);
					   e.publish();
					   break;
					}
				}
				
				// In emergency tone play modes 1 and 3 the emergency alert is not queued, but the
				// listener below is still told of it.
				if(entry_.getAlertType() == AlertType.ENUM_ALERT_TYPE_EMERGENCY && 
						(SettingsManager.getInstance().getEmergencyTonePlayMode() == 3 || SettingsManager.getInstance().getEmergencyTonePlayMode() == 1)) {
					// emergency alerts are not queued in these tone play modes
				} else {
					alerts.add(entry_);
				}
				
				
				if(listener!=null){
					listener.onAlertType(entry_.getAlertType());
				}
				
			}
			LogHelper.log("PoCAlertQueue", "exiting onReceive");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns the first entry whose telUri equals the argument, or null; a null argument never
	 * matches.
	 */
	public LocationEntry findLocationByTelUri(String telUri) {
		try {
			if(locationEntries != null) {
				for(int i=0;i<locationEntries.size(); i++) {
					LocationEntry entry = (LocationEntry)locationEntries.get(i);
					if(entry != null) {
					    String uri = entry.getTelUri();
					    if(uri != null && uri.equals(telUri)) {
					    	LogHelper.log("PoCAlertQueue", " Location info exists for telUri :: " + telUri);
					    	return entry;
					    }   
					}    
				}
			}
		} catch (Exception ce) {
	           ce.printStackTrace();
	    }
		return null;
	}
	
	
	/**
	 * Publishes and removes each non-null alert that is not an EmergencyAlert, while emergency
	 * alerts and null slots keep their order. The test is on the class, not on the AlertType.
	 */
	public synchronized void clearIpaAlerts(){
		try {
	    if(alerts != null){
	       Iterator elemIter = alerts.iterator();
	       while(elemIter.hasNext()) {
	           AlertInfo entry = (AlertInfo)elemIter.next();
	           if(entry != null && !(entry instanceof EmergencyAlert)) {
	        	     entry.publish();
	           		 elemIter.remove();
	           } else
	        	   LogHelper.log("PoCAlertQueue", "----clearOnlyIPAFromQ():EmergecyAlert ? --- true");
	           }
	       }	       
	       LogHelper.log("PoCAlertQueue", "---mPersonalAlertsQueue.clear()---Size --- " +  alerts.size());
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
	}
	
	public synchronized void setContext(Context ctx_) {
		context = ctx_;
	}
	
	/**
	 * Builds a fresh LocationEntry for telUri and stores it according to the event type. START
	 * replaces the entry with the same telUri, moving it to the end, or appends one. UPDATE
	 * overwrites a matching entry in place and adds nothing when none matches. CANCEL and
	 * REMOTE_CANCEL remove the first match. For any other type the entry is built and then
	 * dropped.
	 */
	public void updateLocationData(KN_EMERGENCY_ALERT_TYPE type,String telUri, String targetId,KN_LocationInfo locationInfo, KN_DeviceStatusInfo deviceStatusInfo)
	{
		try {
			
			LocationEntry emrgcyAlert = new LocationEntry();
			emrgcyAlert.setTelUri(telUri);
			if(targetId != null)
				emrgcyAlert.setTargetId(targetId);
			
			if(deviceStatusInfo != null) {
				emrgcyAlert.setBatteryAvailability(deviceStatusInfo.getBatteryAvailability());
	            emrgcyAlert.setCellSignalStrength(deviceStatusInfo.getCellSignalStrength());
	            emrgcyAlert.setWifiSignalStrength(deviceStatusInfo.getWifiSignalStrength());   
	            emrgcyAlert.setBatteryCharging((deviceStatusInfo.getBatteryCharging() != 0));   
	        }else {
	        	// When the event carries no device status, a START copies the battery and signal
	        	// values from the entry already kept for this telUri, so an escalation keeps the
	        	// last known device status.
	        	if(type == KN_EMERGENCY_ALERT_TYPE.KN_EA_TYPE_EMERGENCY_START) {
	        		LocationEntry entry;
	        		if((entry = findLocationByTelUri(emrgcyAlert.getTelUri())) != null) {
	        			LogHelper.log("LocationAlertQ", "Updating device status data from queue in case of emergency upgrade");  
	        			emrgcyAlert.setBatteryAvailability(entry.getBatteryAvailability());
	        			emrgcyAlert.setCellSignalStrength(entry.getCellSignalStrength());
	        			emrgcyAlert.setWifiSignalStrength(entry.getWifiSignalStrength()); 
	        			emrgcyAlert.setBatteryCharging(entry.isBatteryCharging());
	        		} 
	        		else
	        			LogHelper.log("LocationAlertQ", "Data does not exist in queue");
	        	}
	        }	        
	        
	       // Without locationInfo the new entry carries no location values, yet on START or UPDATE
	       // it still replaces the stored entry.
	       if(locationInfo != null) {
		        emrgcyAlert.setCellId(locationInfo.getCellId());
				emrgcyAlert.setHorizontalAccuracy(locationInfo.getHoriztlAccuracy());
				emrgcyAlert.setLac(locationInfo.getLac());
				emrgcyAlert.setLatitude(locationInfo.getLatitude());
				emrgcyAlert.setLongitude(locationInfo.getLongitude());
				emrgcyAlert.setMcc(locationInfo.getMcc());
				emrgcyAlert.setMnc(locationInfo.getMnc());
				emrgcyAlert.setTimeStamp(locationInfo.getTimeStamp());
				emrgcyAlert.setLocalTime(emrgcyAlert.getLocalTime());
				emrgcyAlert.setAltitude(locationInfo.getAltitude());
	       }
			       
			
			if(locationEntries != null) {
				if(type == KN_EMERGENCY_ALERT_TYPE.KN_EA_TYPE_EMERGENCY_START ) {
					
					for(int i=0;i<locationEntries.size(); i++) {
						
						LocationEntry entry = (LocationEntry)locationEntries.get(i);
						if(entry != null) {
						    String uri = entry.getTelUri();
						    if(uri != null && uri.equals(emrgcyAlert.getTelUri())) {
						    	LogHelper.log("LocationAlertQ", "Case KN_EA_TYPE_EMERGENCY_START : Matches telUri of entry in vector and data received, telURI :: " + uri);
								// Removing and then appending moves the entry to the end of the
								// list, unlike the in-place setElementAt used for UPDATE.
								locationEntries.remove(i);
								locationEntries.add(emrgcyAlert);
								return;
						    }   
						} 
					}
					// No entry exists yet for this telUri, so START adds one.
					locationEntries.add(emrgcyAlert);
					return;
				}
				
				if(type == KN_EMERGENCY_ALERT_TYPE.KN_EA_TYPE_EMERGENCY_CANCEL || type == KN_EMERGENCY_ALERT_TYPE.KN_EA_TYPE_REMOTE_EMERGENCY_CANCEL) {
					for(int i=0;i<locationEntries.size(); i++) {
						
						LocationEntry entry = (LocationEntry)locationEntries.get(i);
						if(entry != null) {
						    String uri = entry.getTelUri();
						    if(uri != null && uri.equals(emrgcyAlert.getTelUri())) {
						    	LogHelper.log("LocationAlertQ", "Case :" + type + "Matches telUri of entry in vector and data received, telUri :: " + uri);
						    	locationEntries.remove(i);						    	
						    	return;
						    }   
						} 
					}
				}
				
				if (type == KN_EMERGENCY_ALERT_TYPE.KN_EA_TYPE_EMERGENCY_UPDATE) {
					for(int i=0;i<locationEntries.size(); i++) {
						
						LocationEntry entry = (LocationEntry)locationEntries.get(i);
						if(entry != null) {
						    String uri = entry.getTelUri();
						    if(uri != null && uri.equals(emrgcyAlert.getTelUri())) {
						    	LogHelper.log("LocationAlertQ", "Case KN_EA_TYPE_EMERGENCY_UPDATE : Matches telUri of entry in vector and data received, telUri :: " + uri);
						    	locationEntries.setElementAt(emrgcyAlert, i);
						    	return;
						    }   
						} 
					}
				
				}
			}
			
		} catch (Exception ce) {
			ce.printStackTrace();
		}
		
	}
	
	/**
	 * Overwrites the location fields of the first entry with this telUri in place; altitude, local
	 * time and device status are left as they were. Nothing is added when no entry matches or when
	 * locationInfo is null.
	 */
	public void updateLocation(String telUri,KN_LocationInfo locationInfo) {
		
		try {
			if(locationEntries != null && locationInfo != null) {
				for(int i=0;i<locationEntries.size(); i++) {
					LocationEntry entry = (LocationEntry)locationEntries.get(i);
					if(entry != null) {
					    String uri = entry.getTelUri();
					    if(uri != null && uri.equals(telUri)) {
					    	LogHelper.log("PoCAlertQueue", " Location info exists for telUri :: " + telUri);
					    	entry.setCellId(locationInfo.getCellId());
							entry.setHorizontalAccuracy(locationInfo.getHoriztlAccuracy());
							entry.setLac(locationInfo.getLac());
							entry.setLatitude(locationInfo.getLatitude());
							entry.setLongitude(locationInfo.getLongitude());
							entry.setMcc(locationInfo.getMcc());
							entry.setMnc(locationInfo.getMnc());
							entry.setTimeStamp(locationInfo.getTimeStamp());
					        return;
					    }   
					}    
				}
			}
		} catch (Exception ce) {
	           ce.printStackTrace();
	    }
		
	}
	
	
	/**
	 * Publishes and removes every queued alert of the given type, using the iterator so that
	 * removal during the walk is allowed. A null type makes the first log line throw; the
	 * exception is caught and nothing is removed.
	 */
	public void clearAllAlertsOfType(AlertType type) {
		try {
		LogHelper.log("PoCAlertQueue","---clearAllAlertOfType--- Entry---type --- " + type.getValue());
		    if(alerts != null){
		       Iterator elemIter = alerts.iterator();
		       while(elemIter.hasNext()) {
		               AlertInfo entry = (AlertInfo)elemIter.next();
		               if(entry.getAlertType() == type) {
		            	   entry.publish();
		            	   elemIter.remove();
		               }	
		       }
		    }
		    LogHelper.log("PoCAlertQueue","---clearAllAlertOfType--- Exit---type --- " + type.getValue());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	

	public synchronized void setListener(AlertTypeListener listener_){
		listener=listener_;
	}
	
	/**
	 * Counts the queued alerts whose type is identical to the argument; onReceive and
	 * addPersonalAlert compare this count with their limit of ten.
	 */
	public int getAlertCount(AlertType type) {
		int count = 0;
		try {
		    if(alerts != null){
		       Iterator elemIter = alerts.iterator();
		       while(elemIter.hasNext()) {
		               AlertInfo entry = (AlertInfo)elemIter.next();
		               AlertType alertType = entry.getAlertType();
		               if(type == alertType) {
		            	   count++;
		               }	
		       }
		    }
		    LogHelper.log("PoCAlertQueue.getAlertCount", "---getAlertCount---Size of Q--- " +  alerts.size());
		} catch (Exception e) {
			e.printStackTrace();
		}
		LogHelper.log("PoCAlertQueue.getAlertCount", " No of Alerts in Q :: " +  count);
		return count;
	}
	
	/**
	 * Publishes and removes every non-null alert, then clears the list to drop the null slots the
	 * iterator kept, and empties the location entries. The notification is left as it is;
	 * clearAlerts follows this call with notifyLatestAlert.
	 */
	public synchronized void clearAllQueues(){
	    if(alerts != null){
	       Iterator elemIter = alerts.iterator();
	       while(elemIter.hasNext()) {
	           AlertInfo entry = (AlertInfo)elemIter.next();
	           if(entry != null) {
	        	     entry.publish();
	           		 elemIter.remove();
	           } else
	        	   LogHelper.log("PoCAlertQueue", "----clearIPAQueue(): alert is empty");
	       }
	       alerts.clear();
	    }
	    if(locationEntries != null)
	    	locationEntries.clear();
	    LogHelper.log("PoCAlertQueue", "-------------mPersonalAlertsQueue.clear()-----Size --- " +  alerts.size());
	}
	
	/**
	 * Uses the same duplicate replacement and ten-per-type cap as onReceive, but always appends
	 * the alert whatever the emergency tone mode, and does not tell the listener.
	 */
	public void addPersonalAlert(AlertInfo entry) {
		try {
			
			if(alerts != null) {

				/*
				 * Check if the same IS update has been received for Emergency call with same IS ID. If yes, remove that
				 * entry from the queue and then add the IS update call to the queue. 
				 * */
					
					AlertType exceptionList[]={AlertType.ENUM_ALERT_TYPE_EMERGENCY};
					
					LogHelper.log("PoCAlertQueue", "mPersonalAlertsQueue size :: " + alerts.size());
					
					for(int i=0;i<alerts.size(); i++) {
					
						AlertInfo queuedAlert = (AlertInfo)alerts.get(i);
						if(queuedAlert != null) {
						
							String currId = queuedAlert.getId();
							//For Emergency Alert, IS ID is telUri
							AlertType type = queuedAlert.getAlertType();
							
							if(type == entry.getAlertType()) {
								
								if(type == AlertType.ENUM_ALERT_TYPE_SM) {
									/**
									 * Match telUri of SM messages.
									 */
									if(((SmAlert) queuedAlert).matches((SmAlert) entry)) {
										LogHelper.log("PoCAlertQueue", "Matches telUri of entry in vector and data received, telUri :: " + entry.getId());
										queuedAlert = (AlertInfo)alerts.remove(i);
										queuedAlert.publish();
										break;
									}
								} else if(currId != null && currId.equals(entry.getId())) {
									LogHelper.log("PoCAlertQueue", "Matches telUri of entry in vector and data received, telUri :: " + entry.getId());
									queuedAlert = (AlertInfo)alerts.remove(i);
									queuedAlert.publish();
									break;
								}
							}
						}
					}
					
					
					for (int t = 0; t < exceptionList.length; t++) {
					   if(exceptionList[t] != entry.getAlertType() && (getAlertCount(entry.getAlertType()) >= 10)) {
					       int index = getIndexOfType(entry.getAlertType());
					       LogHelper.log("PoCAlertQueue","--Removed element from vector at index :"+index+ " as not in the exception list");
						   AlertInfo e = (AlertInfo)alerts.remove(index);
						   e.publish();
						   break;
						}
					}
					
					alerts.add(entry);
					
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Index of the first, that is the oldest, queued alert of the type, or -1 when none is queued;
	 * used to pick the alert to evict.
	 */
	public final int getIndexOfType(AlertType type) {
		int index = -1;
		
		try {
			if(alerts != null) {
				for(int i=0; i < alerts.size();i++) {
					if(type == ((AlertInfo)alerts.get(i)).getAlertType()) {
						index = i;
						break;
					}
			
				}
			}
			LogHelper.log("PoCAlertQueue.getIndexOf", "---getIndexOf---Size of Q--- " +  alerts.size());
		} catch(Exception e) {
			e.printStackTrace();
		}
		
		LogHelper.log("PoCAlertQueue.getIndexOf", " index in Q :: " +  index);
		return index;
	}
	
	
	/**
	 * Returns the newest alert without removing it, or null when the queue is empty.
	 */
	public synchronized AlertInfo peekLatestAlert() {
		try {
			if(alerts == null) {
				return null;
			}
		    int size = alerts.size();
		

			if (size > 0) {
				return (AlertInfo)alerts.elementAt(size - 1);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	
		return null;
	}
	
	/**
	 * On an empty queue lastElement throws; the exception is logged and null is returned, the same
	 * result peekLatestAlert gives.
	 */
	public AlertType getLatestAlertType() {
		AlertType type = null;
		try {
			type = ((AlertInfo)alerts.lastElement()).getAlertType();
		} catch (Exception e) {
			LogHelper.log("PoCAlertQueue.getIndexOf", "Exception in getLatestAlertType..." + e.getMessage());
		}
		LogHelper.log("PoCAlertQueue.getIndexOf", "alertType is : " +  type);
		return type;
	}
	
	/**
	 * Builds one JSON object for each location entry with a non-null telUri, holding userInEmrg
	 * and targetId plus the fields that JsonObjectData.putEmergencyOrgInfo adds. Returns an empty
	 * array when there are no entries, and null if building fails.
	 */
	public JSONArray getLocationsJson()
	{
		try {
			
			JSONArray jsonArray = new JSONArray();
			
			if(locationEntries != null) {
				
				for(int i=0; i < locationEntries.size();i++) {
					
					JSONObject jo = new JSONObject();
					LocationEntry le = (LocationEntry)locationEntries.get(i);
					if(le != null) {
					    String uri = le.getTelUri();
					    if(uri != null) {
					    	LogHelper.log("PoCAlertQueue", " Location info for telUri = " + uri);
					        jo.put("userInEmrg", uri);
					        jo.put("targetId", le.getTargetId());
					        JsonObjectData.putEmergencyOrgInfo(jo,le,uri);					    
							jsonArray.put(jo);
					    }        
					}    
				}
			}
			return jsonArray;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	
	/**
	 * Removes the newest alert, publishes it and returns it; returns null when the queue is empty.
	 */
	public synchronized AlertInfo popLatestAlert() {
		AlertInfo removed = null;
		try {
		    if(alerts != null) {
		    	
		    int size = alerts.size();
				
						if (size > 0) {
							removed = (AlertInfo)alerts.remove(size - 1);
							removed.publish();
							return removed;
						}
		    }
		} catch (Exception e) {
			e.printStackTrace();
			return removed;
		}
		return null;
	}
	
	/**
	 * Dismisses the current notifications and, when the queue is not empty, shows one for the
	 * newest alert. A missed call gets a missed-call notification. An emergency is first stored as
	 * the call session and then gets the emergency notification. SM alerts get nothing. Every
	 * other type gets a generic alert notification. Nothing is shown or dismissed when the
	 * lifecycle bridge has no event handler.
	 */
	public synchronized void notifyLatestAlert() {
		try {
		    if(alerts != null) {
			    
			    // Always false here; it is passed through to the event handler.
			    boolean fromQuery = false;
			    NotificationHandler eventHandler = null;
			    
			    if(LifecycleApiBridge.InstanceHolder.getInstance().getEventHandler() != null){
			    	eventHandler = LifecycleApiBridge.InstanceHolder.getInstance().getEventHandler();
			    }
			    
			
				int size = alerts.size();
				
				if (size == 0) {
					if (eventHandler != null)
						eventHandler.dismissNotifications(context);
					return;
				}
				
				AlertInfo lastalert = (AlertInfo)alerts.elementAt(size - 1);
						
				if (eventHandler != null)
					eventHandler.dismissNotifications(context);
				
				String sender = lastalert.getSender();
				// A null sender or id becomes an empty string, so the handler always receives
				// non-null text.
				if (sender == null) {
					sender = "";
				}
		
				String id = lastalert.getId();
				if (id == null) {
					id = "";
				}
				
				if (lastalert.getAlertType() == AlertType.ENUM_CALL_ALERT_TYPE_MISSED || lastalert.getAlertType() == AlertType.ENUM_MISSED_CALL_ALERT ) {
					
					// For pre-arranged group calls, show the display name when there is one
					if (lastalert.getCallType() == CallType.ENUM_PRE_ARRANGED_GROUP_CALL) {
						// For a missed pre-arranged group call, the group's display name, when
						// set, replaces the sender.
						String dispname = lastalert.getDisplayName();
						if (null != dispname) {
							sender = dispname;
						}
					} 
					
					if (eventHandler != null)
						eventHandler.showAlertNotification(context, id, sender, lastalert.getAlertType(), fromQuery,lastalert.getCallType());
				
				} else if(lastalert.getAlertType() == AlertType.ENUM_ALERT_TYPE_EMERGENCY) {
					// The alert becomes the call session even when no handler is there to show it;
					// the cast needs the newest emergency alert to be an EmergencyAlert.
					GeneralUtilAccessor.setCallSession((EmergencyAlert)lastalert);
					if (eventHandler != null)
						eventHandler.showEmergencyNotification(context, fromQuery);
				
				}else if(AlertType.ENUM_ALERT_TYPE_SM == lastalert.getAlertType()) {
					// keep silent
				}
				else {
					if (eventHandler != null)
						eventHandler.showAlertNotification(context, id, sender, lastalert.getAlertType(), fromQuery,lastalert.getCallType());
				}
		
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Raises the pending alert with the given state: it is queued (as onReceive does) and its
	 * notification shown; a fresh pending alert takes its place.
	 */
	public synchronized void startAlert(int state) {
		// The pending alert is taken and a new one installed first, so later writes to
		// pendingAlert go to the next alert and not to the one being raised.
		AlertInfo entry = pendingAlert;
		pendingAlert = new AlertInfo();
		entry.setState(state);
		// A zero timeMillis means no time was set, so the time of raising is used.
		if (entry.timeMillis == 0) {
			entry.timeMillis = System.currentTimeMillis();
		}
		// Queue first, then notify: notifyLatestAlert shows whatever is newest, which is this
		// alert unless onReceive did not queue it, as happens to an emergency in tone play mode 1
		// or 3.
		onReceive(entry);
		notifyLatestAlert();
	}

	/** Sets the state of the newest queued alert and tells the alert listener. */
	public synchronized void setAlertState(int state) {
		// Does nothing when the queue is empty.
		if (alerts != null && !alerts.isEmpty()) {
			AlertInfo latest = (AlertInfo) alerts.lastElement();
			latest.setState(state);
			latest.publish();
		}
	}

	/** Shows the newest queued alert again with the given state. */
	public synchronized void showAlert(int state) {
		setAlertState(state);
		notifyLatestAlert();
	}

	/** Drops the newest queued alert and shows the one before it, if any. */
	public synchronized void stopAlert() {
		popLatestAlert();
		notifyLatestAlert();
	}

	/** Drops the queued alerts of the entry's type and id (a member's emergency once cancelled). */
	public synchronized void removeAlert(AlertInfo entry) {
		// Matches on the identical type and on equal ids; an entry with a null id removes nothing.
		// Every match is removed, not just the first.
		Iterator elemIter = alerts.iterator();
		while (elemIter.hasNext()) {
			AlertInfo queued = (AlertInfo) elemIter.next();
			if (queued != null && queued.getAlertType() == entry.getAlertType() && entry.getId() != null && entry.getId().equals(queued.getId())) {
				queued.publish();
				elemIter.remove();
			}
		}
	}

	/** Empties the queue and the location entries, and removes the alert notifications. */
	public synchronized void clearAlerts() {
		clearAllQueues();
		notifyLatestAlert();
	}

	/** The queued alerts, oldest first. */
	public synchronized Vector getAlerts() {
		// Returns the queue itself rather than a copy, so the caller sees later changes to it.
		return alerts;
	}

	/** Queues the screen to show once the app comes to the foreground. */
	public synchronized void setPendingScreen(int screen) {
		pendingScreen = screen;
	}

	/** Turns the posted-alert handling of the PTT key on or off. */
	public void setAlertEnabled(boolean enabled) {
		// Writes a static flag in AppState, not a field of this object.
		AppState.postedAlertEnabled = enabled;
	}

	/**
	 * Returns 0 when the list is null.
	 */
	public int getQueueSize()
	{
		if(alerts != null)
			return alerts.size();
		return 0;
	}
	
	//interface for listening any change in alertType
			public static interface AlertTypeListener{
				/**
				 * Called by onReceive while the manager's lock is held, on the thread that
				 * delivered the alert.
				 */
				public void onAlertType(AlertType alertType);
			}
}
