/*
 * Stand-in for the ACS USB smart-card reader (com.acs.smartcard, a vendor jar that no registry
 * serves). The reader is a device, so this is a plain stand-in: it answers the commands the app
 * sends (load key, authenticate, read block) from a MIFARE card that the host presents with
 * present(blocks), and tells the state listener that a card arrived.
 */
package com.acs.smartcard;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import java.util.Arrays;

public class Reader {

    public static final int CARD_UNKNOWN = 0;
    public static final int CARD_ABSENT = 1;
    public static final int CARD_PRESENT = 2;
    public static final int CARD_SWALLOWED = 3;
    public static final int CARD_POWERED = 4;
    public static final int CARD_NEGOTIABLE = 5;
    public static final int CARD_SPECIFIC = 6;

    public static final int CARD_WARM_RESET = 2;
    public static final int PROTOCOL_T1 = 2;

    private static final byte[] OK = {(byte) 0x90, 0x00};
    private static final byte[] FAILED = {0x63, 0x00};

    private static Reader last;
    private static byte[][] card;

    private final UsbManager usbManager;
    private UsbDevice device;
    private OnStateChangeListener listener;

    public interface OnStateChangeListener {
        void onStateChange(int slotNum, int prevState, int currState);
    }

    public Reader(UsbManager usbManager) {
        this.usbManager = usbManager;
        last = this;
    }

    /**
     * The host puts a card on the last reader made: blocks[n] holds the 16 bytes of block n (null
     * for a block the card does not give).
     */
    public static void present(byte[][] blocks) {
        card = blocks;
        if (last != null && last.device != null && last.listener != null) {
            last.listener.onStateChange(0, CARD_ABSENT, CARD_PRESENT);
        }
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        this.listener = listener;
    }

    public void open(UsbDevice device) {
        if (!usbManager.hasPermission(device)) throw new IllegalArgumentException("No permission for " + device.getDeviceName());
        this.device = device;
    }

    public void close() {
        device = null;
    }

    public String getReaderName() {
        return device == null ? null : device.getProductName();
    }

    public byte[] power(int slotNum, int action) throws ReaderException {
        if (device == null || card == null) throw new ReaderException();
        return new byte[]{0x3B, (byte) 0x8F, (byte) 0x80, 0x01};
    }

    public int setProtocol(int slotNum, int preferredProtocols) throws ReaderException {
        if (device == null || card == null) throw new ReaderException();
        return preferredProtocols;
    }

    /**
     * Answers the PC/SC pseudo-APDUs: FF 82 (load key) and FF 86 (authenticate) with 90 00, FF B0
     * (read block) with the block followed by 90 00. Returns the length written to receive.
     */
    public int transmit(int slotNum, byte[] send, int sendLength, byte[] receive, int receiveLength) throws ReaderException {
        if (device == null || card == null || sendLength < 5 || send[0] != (byte) 0xFF) throw new ReaderException();
        byte[] answer;
        switch (send[1]) {
            case (byte) 0x82:
                answer = OK;
                break;
            case (byte) 0x86:
                answer = block(send[7]) != null ? OK : FAILED;
                break;
            case (byte) 0xB0:
                byte[] data = block(send[3]);
                if (data == null) {
                    answer = FAILED;
                } else {
                    answer = Arrays.copyOf(data, data.length + 2);
                    answer[data.length] = OK[0];
                    answer[data.length + 1] = OK[1];
                }
                break;
            default:
                throw new ReaderException();
        }
        System.arraycopy(answer, 0, receive, 0, answer.length);
        return answer.length;
    }

    private static byte[] block(int number) {
        return number >= 0 && number < card.length ? card[number] : null;
    }
}
