/*
 * Builds a JSON array describing the cells the phone can see, followed by one entry for the stored
 * location. getInstance creates a single shared instance, stores the application context and calls
 * initialize, which obtains the TelephonyManager and a LocationFixRequest.
 * getCellTowerAndLocationInfo reads the cell list, turns each entry into a CellRecord through
 * parseCellInfo, and then into a JSON object. Latitude, longitude and accuracy are plain fields
 * filled through the setters and only read here. neighbourCount is shared between both methods:
 * parseCellInfo increments it and the caller resets it after the loop.
 */
package obfuscated;

import android.content.Context;
import android.telephony.CellIdentityCdma;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityNr;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoNr;
import android.telephony.CellInfoWcdma;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthNr;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.TelephonyManager;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CellTowerLocator {

    /**
     * Only the error logs and initialize use this constant; the per-type logs in parseCellInfo
     * repeat the same text as literals, so changing the constant alone leaves those lines
     * unchanged.
     */
    private static final String CELLTOWERANDLOCATION_LOGTAG = "com.fenmezo.platform.CellTowerAndLocation";

    /**
     * Public and non-final, so other code can replace or clear it; getInstance rebuilds the
     * instance whenever it finds null here.
     */
    public static CellTowerLocator  instance = null;
    /**
     * Assigned only inside getInstance, just before initialize reads it, so initialize needs
     * getInstance to have run first.
     */
    public static Context appContext;

    public TelephonyManager telephonyManager =null;
    public LocationFixRequest locationPlugin =null;

    /**
     * Numbers non-registered cells in their SetType labels. It keeps growing across parseCellInfo
     * calls until getCellTowerAndLocationInfo sets it back to 0.
     */
    public  int neighbourCount = 0;

    /**
     * These three fields start as null and change only through the setters; the Location entry
     * copies them as they are when it is built.
     */
    public  String longitude;
    public  String latitude;
    public  String accuracy;

    /**
     * Synchronized so that two threads making the first call together cannot create two instances
     * or initialize twice.
     */
    public synchronized static CellTowerLocator getInstance() {

        if(instance==null)
        {
            instance = new CellTowerLocator();
            appContext = AppContext2.getContext();
            instance.initialize();

        }
        return instance;
    }

    /**
     * Returns "NA" for "", "0", "0.0" and the literal text "null", and otherwise appends the unit,
     * so "12.5" becomes "12.5 meters".
     */
    public final String getAccuracyText() {
        String result = "NA";
        if (!this.accuracy.equals("") && !this.accuracy.equals("0") && !this.accuracy.equals("0.0") && !this.accuracy.equals("null")) {
            result = this.accuracy + " meters";
        }
        return result;
    }

    /**
     * Checks the cell subtype in this order: NR, LTE, GSM, WCDMA, CDMA. Any other type is logged
     * and gives null, which the caller skips. Each branch creates a new record and labels it from
     * isRegistered: a registered cell becomes "Serving Cell (...)", and any other cell first
     * increments neighbourCount and becomes "Neighbour Cell #n (...)".
     */
    public final CellRecord parseCellInfo(CellInfo cellInfo)
    {
        CellRecord cellRecord = null;

        if (cellInfo instanceof CellInfoNr) {
            LogHelper.log("com.fenmezo.platform.CellTowerAndLocation", "-------- CellInfoNr ------- ");
            CellInfoNr cellInfoNr = (CellInfoNr) cellInfo;

            // The NR getters return the base CellSignalStrength and CellIdentity types, so both
            // results are cast, unlike the other branches.
            CellSignalStrengthNr cellSignalStrengthNr = (CellSignalStrengthNr) cellInfoNr.getCellSignalStrength();
            CellIdentityNr cellIdentityNr = (CellIdentityNr) cellInfoNr.getCellIdentity();


             cellRecord = new CellRecord();

            if (cellInfo.isRegistered())
                cellRecord.setSetType("Serving Cell (5G NR)");
            else {
                this.neighbourCount++;
                cellRecord.setSetType("Neighbour Cell #"+this.neighbourCount+" (LTE)");
            }
            // Integer.parseInt throws NumberFormatException on a null or non-numeric string.
            // Because both parses share one try, a bad MNC also skips the MCC. The record is still
            // filled and returned. Leading zeros are lost, so "01" and "001" both store 1.
            try {
                cellRecord.setMnc(Integer.parseInt(cellIdentityNr.getMncString()));
                cellRecord.setMcc(Integer.parseInt(cellIdentityNr.getMccString()));
            }catch (NumberFormatException nfe)
            {
                nfe.printStackTrace();
                LogHelper.logError(CELLTOWERANDLOCATION_LOGTAG,"Exception While BindStation"+nfe.getMessage());
            }

            // The NR branch sets no Cid; only the tracking area code and physical cell id are
            // stored.
            cellRecord.setTac(cellIdentityNr.getTac());
            cellRecord.setPci(cellIdentityNr.getPci());

            // The signal fields are copied only when a strength object exists; otherwise they keep
            // whatever CellRecord holds by default.
            if (cellInfoNr.getCellSignalStrength() != null) {
                cellRecord.setAsu(cellSignalStrengthNr.getAsuLevel());
                // NR's SS-RSRP and SS-RSRQ go into the same Rsrp and Rsrq slots that LTE fills.
                cellRecord.setRsrp(cellSignalStrengthNr.getSsRsrp());
                cellRecord.setRsrq(cellSignalStrengthNr.getSsRsrq());
            }


        }


        else if (cellInfo instanceof CellInfoLte) {
            LogHelper.log("com.fenmezo.platform.CellTowerAndLocation", "-------- CellInfoLte ------- ");
            CellInfoLte cellInfoLte = (CellInfoLte) cellInfo;

            CellSignalStrengthLte cellSignalStrengthLte = cellInfoLte.getCellSignalStrength();
            CellIdentityLte cellIdentityLte = cellInfoLte.getCellIdentity();


             cellRecord = new CellRecord();

            if (cellInfo.isRegistered())
                cellRecord.setSetType("Serving Cell (LTE)");
            else {
                this.neighbourCount++;
                cellRecord.setSetType("Neighbour Cell #"+this.neighbourCount+" (LTE)");
            }

            // The LTE cell identity (CI) fills Cid.
            cellRecord.setCid(cellIdentityLte.getCi());

try {
    cellRecord.setMnc(Integer.parseInt(cellIdentityLte.getMncString()));
    cellRecord.setMcc(Integer.parseInt(cellIdentityLte.getMccString()));
}catch (NumberFormatException nfe)
  {
      nfe.printStackTrace();
      LogHelper.logError(CELLTOWERANDLOCATION_LOGTAG,"Exception While BindStation"+nfe.getMessage());
  }

                 cellRecord.setTac(cellIdentityLte.getTac());
                 cellRecord.setPci(cellIdentityLte.getPci());

            if (cellInfoLte.getCellSignalStrength() != null) {
                cellRecord.setAsu(cellSignalStrengthLte.getAsuLevel());
                cellRecord.setRsrp(cellSignalStrengthLte.getRsrp());
                cellRecord.setRsrq(cellSignalStrengthLte.getRsrq());
            }


        }

        else if (cellInfo instanceof CellInfoGsm) {
            LogHelper.log("com.fenmezo.platform.CellTowerAndLocation", "-------- CellInfoGsm ------- ");
            CellInfoGsm cellInfoGsm = (CellInfoGsm) cellInfo;


            CellSignalStrengthGsm cellSignalStrengthGsm = cellInfoGsm.getCellSignalStrength();
            CellIdentityGsm cellIdentityGsm = cellInfoGsm.getCellIdentity();


             cellRecord = new CellRecord();
            if (cellInfo.isRegistered())
                cellRecord.setSetType("Serving Cell (GSM)");
            else {
                this.neighbourCount++;
                cellRecord.setSetType("Neighbour Cell #"+this.neighbourCount+" (GSM)");
            }

            // For GSM, CID fills Cid, and in the lines below LAC goes into the Tac slot and BSIC
            // into the Pci slot.
            cellRecord.setCid(cellIdentityGsm.getCid());
try {


    cellRecord.setMnc(Integer.parseInt(cellIdentityGsm.getMncString()));
    cellRecord.setMcc(Integer.parseInt(cellIdentityGsm.getMccString()));

}catch (NumberFormatException nfe)
  {
      nfe.printStackTrace();
      LogHelper.logError(CELLTOWERANDLOCATION_LOGTAG,"Exception While BindStation"+nfe.getMessage());
  }
            cellRecord.setTac(cellIdentityGsm.getLac());
            cellRecord.setPci(cellIdentityGsm.getBsic());

            if (cellInfoGsm.getCellSignalStrength() != null) {
                cellRecord.setAsu(cellSignalStrengthGsm.getAsuLevel());
                // GSM stores the same dBm reading as both Rsrp and Rsrq.
                cellRecord.setRsrp(cellSignalStrengthGsm.getDbm());
                cellRecord.setRsrq(cellSignalStrengthGsm.getDbm());
            }

        }
        else if (cellInfo instanceof CellInfoWcdma) {
            LogHelper.log("com.fenmezo.platform.CellTowerAndLocation", "-------- CellInfoWcdma ------- ");
            CellInfoWcdma cellInfoWcdma = (CellInfoWcdma) cellInfo;


            CellSignalStrengthWcdma cellSignalStrengthWcdma = cellInfoWcdma.getCellSignalStrength();
            CellIdentityWcdma cellIdentityWcdma = cellInfoWcdma.getCellIdentity();


            cellRecord = new CellRecord();
            if (cellInfo.isRegistered())
                cellRecord.setSetType("Serving Cell (WCdma)");
            else {
                this.neighbourCount++;
                cellRecord.setSetType("Neighbour Cell #"+this.neighbourCount+" (WCDMA)");

            }

             // For WCDMA, CID fills Cid, LAC goes into Tac and the primary scrambling code into
             // Pci.
             cellRecord.setCid(cellIdentityWcdma.getCid());

            try {
                cellRecord.setMnc(Integer.parseInt(cellIdentityWcdma.getMncString()));
                cellRecord.setMcc(Integer.parseInt(cellIdentityWcdma.getMccString()));

            }catch (NumberFormatException nfe)
            {
                nfe.printStackTrace();
                LogHelper.logError(CELLTOWERANDLOCATION_LOGTAG,"Exception While BindStation"+nfe.getMessage());
            }



            cellRecord.setTac(cellIdentityWcdma.getLac());
            cellRecord.setPci(cellIdentityWcdma.getPsc());

            if (cellInfoWcdma.getCellSignalStrength() != null)
            {
                cellRecord.setAsu(cellSignalStrengthWcdma.getAsuLevel());
                // As with GSM, a single dBm value fills both Rsrp and Rsrq.
                cellRecord.setRsrp(cellSignalStrengthWcdma.getDbm());
                cellRecord.setRsrq(cellSignalStrengthWcdma.getDbm());
            }


        }


        else if (cellInfo instanceof CellInfoCdma) {
            LogHelper.log("com.fenmezo.platform.CellTowerAndLocation", "-------- CellInfoCdma ------- ");
            CellInfoCdma cellInfoCdma = (CellInfoCdma) cellInfo;
            // Logs the whole CellInfoCdma through its toString, in addition to the header line
            // above.
            LogHelper.log("com.fenmezo.platform.CellTowerAndLocation", "-------- CellInfoCdma ------- "+cellInfoCdma);


            CellSignalStrengthCdma cellSignalStrengthCdma = cellInfoCdma.getCellSignalStrength();
            CellIdentityCdma cellIdentityCdma = cellInfoCdma.getCellIdentity();


            cellRecord = new CellRecord();
            if (cellInfo.isRegistered())
                cellRecord.setSetType("Serving Cell (Cdma)");
            else {
                this.neighbourCount++;
                cellRecord.setSetType("Neighbour Cell #"+this.neighbourCount+" (CDMA)");

            }
            // CDMA has no MCC or MNC string to parse: the network id goes into Mcc and the system
            // id into Cid, and Mnc, Tac and Pci are left untouched, so no try block is needed.
            cellRecord.setMcc(cellIdentityCdma.getNetworkId());

            cellRecord.setCid(cellIdentityCdma.getSystemId());

            if (cellInfoCdma.getCellSignalStrength()!=null)
            {
                cellRecord.setAsu(cellSignalStrengthCdma.getAsuLevel());
                cellRecord.setRsrp(cellSignalStrengthCdma.getDbm());
                cellRecord.setRsrq(cellSignalStrengthCdma.getDbm());
            }



        }
        else
        {
            LogHelper.log("com.fenmezo.platform.CellTowerAndLocation", "Other CellInfo................................................");
        }

         return cellRecord;

    }

    public void setAccuracy(String accuracy) {
        this.accuracy = accuracy;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public final String getLatitude() {
        return latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public final String getLongitude() {
        return longitude;
    }

    /**
     * Each collaborator is created only while its field is still null, so repeated calls leave
     * them in place; appContext must already be set.
     */
    public final void  initialize() {


   if(telephonyManager==null)
   {
       telephonyManager = (TelephonyManager) appContext.getSystemService(
               Context.TELEPHONY_SERVICE);
       LogHelper.log(CELLTOWERANDLOCATION_LOGTAG, "--- mTelephonyMgr instance --- "+telephonyManager);

   }

   if(locationPlugin == null)
   {
       locationPlugin = new LocationFixRequest(LocationFixRequest.LocationRequestType.INSTANCE_CELLTOWERANDLOCATION);
       LogHelper.log(CELLTOWERANDLOCATION_LOGTAG, "--- LocationPlugin INSTANCE_CELLTOWERANDLOCATION --- ");
   }
    }

    public JSONArray getCellTowerAndLocationInfo() {

        JSONArray cellTowerLocationInfoArray = null;
        try {
            LogHelper.log(CELLTOWERANDLOCATION_LOGTAG, "---Entering showCellTowerAndLocationInfo()---");

            // The location request is started and updated on every call. The Location entry built
            // below reads only the stored fields, so it reflects whatever values have been set by
            // that point.
            locationPlugin.start();
            locationPlugin.update(0);
            cellTowerLocationInfoArray = new JSONArray();

            JSONObject servingcell;
            // getAllCellInfo throws SecurityException without location permission; that is handled
            // by the fallback catch below.
            List<CellInfo> cellInfoList = telephonyManager.getAllCellInfo();
            // With no SIM, the list is dropped and handled the same way as a null list, so only
            // the Location entry is produced.
            if (telephonyManager.getSimState() == TelephonyManager.SIM_STATE_ABSENT) {
                LogHelper.log(CELLTOWERANDLOCATION_LOGTAG, "SIM is absent in the device");
                cellInfoList = null;
            }
            if (cellInfoList == null) {
                LogHelper.log(CELLTOWERANDLOCATION_LOGTAG, "getAllCellInfo() is NULL");
            } else if (cellInfoList.size() == 0) {
                LogHelper.log(CELLTOWERANDLOCATION_LOGTAG, "getAllCellInfo() size is 0");
                servingcell = new JSONObject();

                servingcell.put("Mcc", APIAgent.getOrCreateInstance().getCurrentMcc());
                servingcell.put("Mnc", APIAgent.getOrCreateInstance().getCurrentMNC2());


                CellRecord cellRecordDummy = new CellRecord();


                servingcell.put("Cid", cellRecordDummy.getCid());


                servingcell.put("Pci", cellRecordDummy.getPci());

                servingcell.put("TAC", cellRecordDummy.getTac());

                servingcell.put("Rsrp", cellRecordDummy.getRsrp());

                servingcell.put("Asu", cellRecordDummy.getAsu());

                servingcell.put("Rsrq", cellRecordDummy.getRsrq());

                cellTowerLocationInfoArray.put(servingcell);


            } else {


                CellRecord cellRecord = null;
                int cellInfoListSize = cellInfoList.size();
                // Parses the first entry only for the log line; the loop below parses it again.
                cellRecord = parseCellInfo(cellInfoList.get(0));

                if(cellRecord!=null) {
                    LogHelper.log(CELLTOWERANDLOCATION_LOGTAG, "cellInfoListSize "+cellInfoListSize+"  " + cellRecord.toString());
                }
                for (CellInfo cellInfo : cellInfoList) {

                    cellRecord = parseCellInfo(cellInfo);

                    // Unsupported cell types yield no record
                    if (cellRecord == null) {
                        continue;
                    }

                        servingcell = new JSONObject();
                        servingcell.put("SetType", cellRecord.getSetType());

                        // For Serving Cell only
                        if(cellRecord.getSetType().contains("Serving")) {
                            servingcell.put("Mcc", cellRecord.getMcc());
                            servingcell.put("Mnc", cellRecord.getMnc());
                        }

                        servingcell.put("Cid", cellRecord.getCid());

                        servingcell.put("Pci", cellRecord.getPci());

                        servingcell.put("TAC", cellRecord.getTac());

                        servingcell.put("Rsrp", cellRecord.getRsrp());

                        servingcell.put("Asu", cellRecord.getAsu());

                        servingcell.put("Rsrq", cellRecord.getRsrq());
                        cellTowerLocationInfoArray.put(servingcell);
                        // Logs the whole array as built so far on every iteration.
                        LogHelper.log(CELLTOWERANDLOCATION_LOGTAG, "Network information=> " + cellTowerLocationInfoArray.toString());






                }
                // Reset so that the neighbour numbering starts again at 1 on the next call. This
                // happens only on the non-empty branch.
                neighbourCount=0;
            }

            // On the normal path, the Location object is always the last element of the array.
            JSONObject location = new JSONObject();

            location.put("SetType", "Location");

            location.put("Longitude", getLongitude());

            location.put("Latitude", getLatitude());

            location.put("Accuracy", getAccuracyText());

            cellTowerLocationInfoArray.put(location);

            LogHelper.log(CELLTOWERANDLOCATION_LOGTAG, " Location information=> " + cellTowerLocationInfoArray.toString());
        } catch (SecurityException se) {
            se.printStackTrace();
            LogHelper.log(CELLTOWERANDLOCATION_LOGTAG, "---SecurityException while showCellTowerAndLocationInfo()---" + se.getMessage());

            // Fall back to a record with the operator details only

            try {
                JSONObject servingcell = new JSONObject();
                servingcell.put("Mcc", APIAgent.getOrCreateInstance().getCurrentMcc());
                servingcell.put("Mnc", APIAgent.getOrCreateInstance().getCurrentMNC2());

                CellRecord cellRecordDummy = new CellRecord();
                servingcell.put("Cid", cellRecordDummy.getCid());
                servingcell.put("Pci", cellRecordDummy.getPci());
                servingcell.put("TAC", cellRecordDummy.getTac());
                servingcell.put("Rsrp", cellRecordDummy.getRsrp());
                servingcell.put("Asu", cellRecordDummy.getAsu());
                servingcell.put("Rsrq", cellRecordDummy.getRsrq());
                cellTowerLocationInfoArray.put(servingcell);


                JSONObject location = new JSONObject();

                location.put("SetType", "Location");

                location.put("Longitude", getLongitude());

                location.put("Latitude", getLatitude());

                location.put("Accuracy", getAccuracyText());

                cellTowerLocationInfoArray.put(location);


                LogHelper.log(CELLTOWERANDLOCATION_LOGTAG, " Location information=> " + cellTowerLocationInfoArray.toString());

            } catch (JSONException jsone) {
                jsone.printStackTrace();
                LogHelper.log(CELLTOWERANDLOCATION_LOGTAG, "---JSONException while showCellTowerAndLocationInfo()---" + se.getMessage());

            }


        } catch (Exception e) {
            LogHelper.log(CELLTOWERANDLOCATION_LOGTAG, "---Error while showCellTowerAndLocationInfo()---" + e.getMessage());

            e.printStackTrace();

        }

        return cellTowerLocationInfoArray;
    }
}
