package co.pellavio.ontracktrackables.interfaces;

/**
 * Receives what the NFC readers report. A read with only the tag id carries 0 and nulls for the
 * card data.
 */
public interface NfcListener {

    void onNfcRead(String tagId, int organizationId, String firstName, String lastName, String code, int typeId);

    void onNfcConnected();

    void onNfcDisconnected();
}
