package obfuscated;

import android.telephony.CellInfo;

/**
 * One serving or neighbour cell as CellTowerLocator reports it: its kind ("Serving Cell (LTE)",
 * "Neighbour Cell #n (GSM)"...), identity (mcc, mnc, tac/lac, cell id, pci/psc/bsic) and signal
 * (asu, rsrp, rsrq or dBm). Values not reported stay CellInfo.UNAVAILABLE.
 */
public class CellRecord {

    private String setType;
    private int mcc = CellInfo.UNAVAILABLE;
    private int mnc = CellInfo.UNAVAILABLE;
    private int tac = CellInfo.UNAVAILABLE;
    private long cid = CellInfo.UNAVAILABLE;
    private int pci = CellInfo.UNAVAILABLE;
    private int asu = CellInfo.UNAVAILABLE;
    private int rsrp = CellInfo.UNAVAILABLE;
    private int rsrq = CellInfo.UNAVAILABLE;

    public String getSetType() { return setType; }
    public void setSetType(String setType) { this.setType = setType; }

    public int getMcc() { return mcc; }
    public void setMcc(int mcc) { this.mcc = mcc; }

    public int getMnc() { return mnc; }
    public void setMnc(int mnc) { this.mnc = mnc; }

    public int getTac() { return tac; }
    public void setTac(int tac) { this.tac = tac; }

    public long getCid() { return cid; }
    public void setCid(long cid) { this.cid = cid; }

    public int getPci() { return pci; }
    public void setPci(int pci) { this.pci = pci; }

    public int getAsu() { return asu; }
    public void setAsu(int asu) { this.asu = asu; }

    public int getRsrp() { return rsrp; }
    public void setRsrp(int rsrp) { this.rsrp = rsrp; }

    public int getRsrq() { return rsrq; }
    public void setRsrq(int rsrq) { this.rsrq = rsrq; }

    @Override
    public String toString() {
        return setType + " mcc=" + mcc + " mnc=" + mnc + " tac=" + tac + " cid=" + cid + " pci=" + pci
                + " asu=" + asu + " rsrp=" + rsrp + " rsrq=" + rsrq;
    }
}
