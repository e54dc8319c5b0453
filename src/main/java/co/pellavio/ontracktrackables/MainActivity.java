/*
 * Runs the main screen and reads identification cards from two sources: the phone's own NFC radio
 * through foreground dispatch, and an external USB smart-card reader driven through the
 * com.acs.smartcard Reader. Phone reads go from onNewIntent to resolveIntent, which reads two
 * MIFARE Classic sectors and hands six blocks to processData. USB reads start in onResume and
 * connectNfcDevice, which obtain permission and open the device with OpenTask. A card-present
 * state change then chains PowerTask, SetProtocolTask and loadKeyToReader, which also ends in
 * processData. processData parses the fields, drops repeats of one tag within five seconds, and
 * reports to the listener held by ApplicationManager.
 */
package co.pellavio.ontracktrackables;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.media.MediaPlayer;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.nfc.Tag;
import android.nfc.tech.MifareClassic;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import co.pellavio.ontracktrackables.databinding.ActivityMainBinding;
import co.pellavio.ontracktrackables.managers.ApplicationManager;

import com.acs.smartcard.Reader;
import com.acs.smartcard.ReaderException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;

public class MainActivity extends AppCompatActivity {
    private ActivityMainBinding binding;
    /**
     * NFC system service and its default adapter, both taken in onCreate; adapter is null on
     * devices without NFC, which enableRead and disableRead check before use.
     */
    private NfcManager manager;
    private NfcAdapter adapter;
    /**
     * Foreground-dispatch setup built once in onCreate and reused by every enableRead call; only
     * ACTION_TAG_DISCOVERED is filtered.
     */
    private IntentFilter[] readFilters;
    private PendingIntent pendingIntent;

    private UsbManager usbManager;
    /**
     * usbConnectionIntent is the broadcast the system fires after a USB permission request. reader
     * is the USB reader wrapper, replaced on every onResume.
     */
    private PendingIntent usbConnectionIntent;
    private Reader reader;

    /**
     * State for suppressing repeated reads in processData: the last tag id reported and the
     * wall-clock millisecond time it was reported.
     */
    private String lastTagRead;
    private long lastReadDate;

    /**
     * Receives the USB permission result and device detach events while the activity is resumed.
     * It is registered in onResume and unregistered in onPause.
     */
    private final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ACTION_USB_PERMISSION.equals(action)) {
                // The lock is the receiver object itself, so it only orders calls made on this
                // receiver.
                synchronized (this) {
                    UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);

                    if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                        if (device!= null){
                            // Permission granted after connectNfcDevice asked for it, so the
                            // device is opened now, with the connected message shown.
                            new OpenTask(true).execute(device);
                        }
                    } else {
                        ApplicationManager.showInformationDialog(MainActivity.this, getString(R.string.ontrack_says), getString(R.string.main_activity_nfc_device_denied), getString(R.string.accept), null);
                    }
                }
            }else if(UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)){
                // Any detach of any USB device is reported, not only a detach of the reader. The
                // listener is re-read on each call because ApplicationManager may hold none.
                if(ApplicationManager.getNfcListener() != null){
                    ApplicationManager.getNfcListener().onNfcDisconnected();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is kept because showNotification drives the notification views through it.
        binding = DataBindingUtil.setContentView(MainActivity.this, R.layout.activity_main);

        manager = ((NfcManager) getSystemService(Context.NFC_SERVICE));
        // On hardware without NFC getDefaultAdapter returns null, and the rest of the class
        // tolerates that by checking adapter.
        adapter = manager.getDefaultAdapter();

        try{
            // The dispatch intent targets this same activity with SINGLE_TOP, so a discovered tag
            // is delivered to the running instance through onNewIntent instead of starting a new
            // one.
            Intent intent = new Intent(MainActivity.this, getClass());
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

            // From Android 12 every PendingIntent must state its mutability; it is mutable here
            // because the NFC system adds the tag extras to it when it fires.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                pendingIntent = PendingIntent.getActivity(MainActivity.this, 0, intent, PendingIntent.FLAG_MUTABLE);
            else
                pendingIntent = PendingIntent.getActivity(MainActivity.this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            readFilters = new IntentFilter[]{new IntentFilter(NfcAdapter.ACTION_TAG_DISCOVERED)};
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Foreground dispatch only works while the activity is in the foreground, so it is enabled
        // here and disabled in onPause.
        enableRead();

        usbManager = (UsbManager) getSystemService(Context.USB_SERVICE);
        // The system adds the device and EXTRA_PERMISSION_GRANTED to the permission broadcast, so
        // the intent must be mutable; from API 31 a mutable intent must name its package.
        usbConnectionIntent = PendingIntent.getBroadcast(this, 0, new Intent(ACTION_USB_PERMISSION).setPackage(getPackageName()), PendingIntent.FLAG_MUTABLE);

        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_USB_PERMISSION);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        // From Android 13 a runtime-registered receiver must declare whether it is exported. The
        // call goes through ApiModelHelper so the three-argument registerReceiver sits in a class
        // marked for API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ApiModelHelper.registerReceiver(MainActivity.this, broadcastReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(broadcastReceiver, filter);
        }

        // The reader object is rebuilt on every resume, and the state listener is attached before
        // any device is opened. The previous one is closed first, so its USB connection is
        // released.
        if (reader != null) reader.close();
        reader = new Reader(usbManager);

        // Each card insert or removal on the USB reader arrives here. Only a transition to
        // CARD_PRESENT starts the power, protocol and read chain.
        reader.setOnStateChangeListener(new Reader.OnStateChangeListener() {

            @Override
            public void onStateChange(int slotNum, int prevState, int currState) {
                System.out.println("YAY state changed");
                // Out-of-range states are clamped to CARD_UNKNOWN so the stateStrings lookup below
                // cannot index past the array; stateStrings is indexed by state value, so its
                // order must follow the Reader numbering from CARD_UNKNOWN to CARD_SPECIFIC.
                if (prevState < Reader.CARD_UNKNOWN
                        || prevState > Reader.CARD_SPECIFIC) {
                    prevState = Reader.CARD_UNKNOWN;
                }

                if (currState < Reader.CARD_UNKNOWN
                        || currState > Reader.CARD_SPECIFIC) {
                    currState = Reader.CARD_UNKNOWN;
                }

                // Create output string
                final String outputString = "Slot " + slotNum + ": "
                        + stateStrings[prevState] + " -> "
                        + stateStrings[currState];

                System.out.println("YAY " + outputString);

                if(currState == Reader.CARD_PRESENT){
                    // Slot 0 is always used here, whatever slotNum reported the change.
                    MainActivity.PowerParams powerParams = new MainActivity.PowerParams();
                    powerParams.slotNum = 0;
                    powerParams.action = Reader.CARD_WARM_RESET;
                    new MainActivity.PowerTask().execute(powerParams);
                }
            }
        });

        // When the activity was launched by the system because the reader was plugged in, the
        // connection result is shown to the user; an ordinary resume reconnects quietly.
        Intent intent = getIntent();
        if (intent != null) {
            if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(intent.getAction())) {
               connectNfcDevice(true);
            }else {
                connectNfcDevice(false);
            }
        }else{
            connectNfcDevice(false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Foreground dispatch must be turned off before the activity leaves the foreground;
        // enableRead turns it back on in onResume.
        disableRead();
        // Registered again by onResume.
        unregisterReceiver(broadcastReceiver);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        resolveIntent(intent);
    }

    /**
     * Reads a tag handed over by the phone's NFC radio. It authenticates sectors 1 and 2 and reads
     * the first three blocks of each, blocks 4 to 6 and 8 to 10, leaving out each sector's last
     * block. All six blocks go to processData. If either sector fails, only the tag's UID is
     * reported.
     */
    void resolveIntent(final Intent intent) {
        if (NfcAdapter.ACTION_TAG_DISCOVERED.equals(intent.getAction())) {
            Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
            // MifareClassic.get returns null for tags that are not MIFARE Classic; the resulting
            // exception on connect is caught below and shown as a reader error.
            MifareClassic mifare = MifareClassic.get(tag);

            try{
                mifare.connect();
                byte[] sectorBlock1 = null;
                byte[] sectorBlock2 = null;
                byte[] sectorBlock3 = null;

                byte[] sectorBlock4 = null;
                byte[] sectorBlock5 = null;
                byte[] sectorBlock6 = null;

                ByteArrayOutputStream byteArray = new ByteArrayOutputStream();

                // A false result just leaves that sector's blocks null, while an IOException from
                // authentication or reading jumps to the catch below.
                if (DefaultAuthenticate(mifare, 1)) {
                    sectorBlock1 = mifare.readBlock(4);
                    sectorBlock2 = mifare.readBlock(5);
                    sectorBlock3 = mifare.readBlock(6);
                    byteArray.write(sectorBlock1);
                    byteArray.write(sectorBlock2);
                    byteArray.write(sectorBlock3);
                }

                if (DefaultAuthenticate(mifare, 2)) {
                    sectorBlock4 = mifare.readBlock(8);
                    sectorBlock5 = mifare.readBlock(9);
                    sectorBlock6 = mifare.readBlock(10);
                    byteArray.write(sectorBlock4);
                    byteArray.write(sectorBlock5);
                    byteArray.write(sectorBlock6);
                }

                // A partial read is still useful: the UID alone is sent with organization 0 and
                // null fields, so the listener can at least identify the card.
                if (sectorBlock1 == null || sectorBlock2 == null || sectorBlock3 == null || sectorBlock4 == null || sectorBlock5 == null || sectorBlock6 == null) {
                    if (mifare.getTag().getId() != null && mifare.getTag().getId().length != 0) {
                        String tagId = bin2hex(mifare.getTag().getId()).trim();

                        if(ApplicationManager.getNfcListener() != null)
                            ApplicationManager.getNfcListener().onNfcRead(tagId, 0, null, null, null, 0);
                    } else {
                        ApplicationManager.showTemporalInformationDialog(MainActivity.this, getString(R.string.ontrack_says), getString(R.string.main_activity_nfc_reader_error), getString(R.string.accept), null);
                    }
                } else {
                    processData(mifare, null, sectorBlock1, sectorBlock2, sectorBlock3, sectorBlock4, sectorBlock5, sectorBlock6);
                }

                // The tag is closed only on the success path; the exception path goes straight to
                // the dialog.
                mifare.close();
            } catch (Exception e) {
                e.printStackTrace();
                ApplicationManager.showTemporalInformationDialog(MainActivity.this, getString(R.string.ontrack_says), getString(R.string.main_activity_nfc_reader_error), getString(R.string.accept), null);
            }
        }
    }

    /**
     * Finds the first attached USB device whose vendor and product ids match and either asks for
     * permission or opens it. On a permission request, the receiver above later opens the device
     * with the message always on. usbManager must already be set, which onResume does before
     * calling. showMessage also controls the not-found dialog.
     */
    public void connectNfcDevice(boolean showMessage) {
        HashMap<String, UsbDevice> devices = usbManager.getDeviceList();

        if (!devices.values().isEmpty()) {
            for (UsbDevice device : devices.values()) {
                System.out.println("YAY " + device.getDeviceName());
                System.out.println("YAY " + device.getVendorId() + " " + device.getProductId());

                // Only a device with exactly this vendor and product id pair is treated as the
                // reader; all other devices are skipped.
                if (device.getVendorId() == 1839 && device.getProductId() == 8704) {
                    if (!usbManager.hasPermission(device)) {
                        System.out.println("YAY no tiene permiso");
                        usbManager.requestPermission(device, usbConnectionIntent);
                        return;
                    } else {
                        System.out.println("YAY tiene permiso");
                        new OpenTask(showMessage).execute(device);
                        return;
                    }
                }
            }
        }

        if(showMessage)
            ApplicationManager.showTemporalInformationDialog(MainActivity.this, getString(R.string.ontrack_says), getString(R.string.main_activity_nfc_device_not_found), getString(R.string.accept), null);
    }

    /**
     * Labels for the Reader card states, used only in the state-change log line.
     */
    private static final String[] stateStrings = {"Unknown", "Absent",
            "Present", "Swallowed", "Powered", "Negotiable", "Specific"};

    private static final String ACTION_USB_PERMISSION = "com.android.example.USB_PERMISSION";

    /**
     * Opens the USB reader off the main thread, because reader.open talks to the device. An
     * exception is carried back as the task result instead of being thrown.
     */
    private class OpenTask extends AsyncTask<UsbDevice, Void, Exception> {
        private boolean showMessage;

        public OpenTask(boolean showMessage){
            this.showMessage = showMessage;
        }

        @Override
        protected Exception doInBackground(UsbDevice... params) {
            try {
                // Only the first device passed is opened.
                reader.open(params[0]);
                return null;
            } catch (Exception e) {
                return e;
            }
        }

        @Override
        protected void onPostExecute(Exception result) {
            // A failure is always shown, even when showMessage is false; success is announced only
            // when asked, but the listener is notified either way.
            if (result != null) {
                result.printStackTrace();
                ApplicationManager.showTemporalInformationDialog(MainActivity.this, getString(R.string.ontrack_says), getString(R.string.main_activity_nfc_device_not_connected), getString(R.string.accept), null);
            } else {
                System.out.println("YAY conexion abierta");
                System.out.println("YAY " + reader.getReaderName());
                if(showMessage)
                    ApplicationManager.showTemporalInformationDialog(MainActivity.this, getString(R.string.ontrack_says), getString(R.string.main_activity_nfc_device_connected), getString(R.string.accept), null);

                if(ApplicationManager.getNfcListener() != null)
                    ApplicationManager.getNfcListener().onNfcConnected();
            }
        }

    }

    /**
     * Runs after the card has been powered and its protocol set. It sends two load commands to the
     * reader, checking each for the trailing status bytes 90 00. It then authenticates and reads
     * sector 0 and sectors 4, 5, 6, 8, 9 and 10 in order, and passes them to processData with the
     * tag id taken from sector 0. It runs synchronously on the main thread, because
     * SetProtocolTask calls it from onPostExecute.
     */
    private void loadKeyToReader() {
        // Load key code.
        byte[] commandA = {(byte) 0xFF, (byte) 0x82, 0x00, 0x00, 0x06,
                0x00, 0x00, 0x00, 0x00, 0x00,
                0x00};

        byte[] commandB = {(byte) 0xFF, (byte) 0x82, 0x00, 0x01, 0x06,
                (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF,
                (byte) 0xFF, (byte) 0xFF};

        // The block data
        byte[] blockDataSector0 = null;
        // Each holds one readSector result with the status bytes stripped, or null if that read
        // failed.
        byte[] blockDataSector4 = null;
        byte[] blockDataSector5 = null;
        byte[] blockDataSector6 = null;
        byte[] blockDataSector8 = null;
        byte[] blockDataSector9 = null;
        byte[] blockDataSector10 = null;

        try {
            System.out.println("YEY 0");
            // 300 bytes is only the receive buffer size; transmit returns the real response
            // length, and copyOf trims the buffer to it.
            byte[] responseA = new byte[300];
            byte[] responseB = new byte[300];
            // Transmit the loadKeyA command to the reader.
            responseA = Arrays.copyOf(responseA, reader.transmit(0, commandA,
                    commandA.length, responseA, responseA.length));

            // A response counts as success only when its last two bytes are 90 00. The length
            // check stops shorter responses from indexing out of bounds.
            if (responseA.length >= 2
                    && responseA[responseA.length - 2] == (byte) 0x90
                    && responseA[responseA.length - 1] == (byte) 0x00) {
                System.out.println("YAY se cargo la llave A");
                System.out.println("YAY " + toHexString(responseA));

                // Transmit the loadKeyB command to the reader.
                responseB = Arrays.copyOf(responseB, reader.transmit(0,
                        commandB, commandB.length, responseB, responseB.length));

                if (responseB.length >= 2
                        && responseB[responseB.length - 2] == (byte) 0x90
                        && responseB[responseB.length - 1] == (byte) 0x00) {
                    System.out.println("YAY se cargo la llave B");
                    System.out.println("YAY " + toHexString(responseA));

                    // Sector 0
                    if (authenticateSector((byte) 0, false))
                        blockDataSector0 = readSector((byte) 0);

                    // Sector 4
                    if (authenticateSector((byte) 4, true))
                        blockDataSector4 = readSector((byte) 4);

                    // Sector 5
                    if (authenticateSector((byte) 5, true))
                        blockDataSector5 = readSector((byte) 5);

                    // Sector 6
                    if (authenticateSector((byte) 6, true))
                        blockDataSector6 = readSector((byte) 6);

                    // Sector 8
                    if (authenticateSector((byte) 8, true))
                        blockDataSector8 = readSector((byte) 8);

                    // Sector 9
                    if (authenticateSector((byte) 9, true))
                        blockDataSector9 = readSector((byte) 9);

                    // Sector 10
                    if (authenticateSector((byte) 10, true))
                        blockDataSector10 = readSector((byte) 10);

                    // All seven reads must succeed before parsing. A null from readSector has
                    // already shown its own dialog, and a second one is shown here.
                    if(blockDataSector0 != null && blockDataSector4 != null && blockDataSector5 != null && blockDataSector6 != null && blockDataSector8 != null && blockDataSector9 != null && blockDataSector10 != null) {
                        System.out.println("YAY termine de leer todos los bloques");
                        processData(null, blockDataSector0, blockDataSector4, blockDataSector5, blockDataSector6, blockDataSector8, blockDataSector9, blockDataSector10);
                    }else{
                        System.out.println("YEY 1");
                        ApplicationManager.showTemporalInformationDialog(MainActivity.this, getString(R.string.ontrack_says), getString(R.string.main_activity_nfc_device_error), getString(R.string.accept), null);
                    }
                } else {
                    System.out.println("YEY 2");
                    ApplicationManager.showTemporalInformationDialog(MainActivity.this, getString(R.string.ontrack_says), getString(R.string.main_activity_nfc_device_error), getString(R.string.accept), null);
                }
            }
        } catch (ReaderException e) {
            System.out.println("YEY EXCEPTION");
            // authenticateSector throws instead of returning false, so a failure on any later
            // sector lands here. If sector 0 was already read, the UID is still reported with
            // organization 0 and null fields; otherwise an error is shown.
            if (blockDataSector0 != null) {
                // Removing the last 12 bytes leaves the UID prefix; for example, a 16-byte block
                // gives its first 4 bytes. With spaces removed, bytes 04 A1 B2 C3 become
                // "04A1B2C3".
                byte[] tagId = Arrays.copyOfRange(blockDataSector0, 0, blockDataSector0.length - 12);
                String cardUID = toHexString(tagId).replace(" ", "");
                if(ApplicationManager.getNfcListener() != null)
                    ApplicationManager.getNfcListener().onNfcRead(cardUID, 0, null, null, null, 0);
            } else {
              ApplicationManager.showTemporalInformationDialog(MainActivity.this, getString(R.string.ontrack_says), getString(R.string.main_activity_nfc_device_error), getString(R.string.accept), null);
              e.printStackTrace();
            }
        }
    }

    /**
     * Authenticates a sector on the phone's NFC tag with key A. It returns the tag's boolean
     * result, and an IOException goes to resolveIntent's catch.
     */
    private Boolean DefaultAuthenticate(MifareClassic mfc, Integer sectorNumber) throws IOException {
        byte[] key1 = {0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
        return mfc.authenticateSectorWithKeyA(sectorNumber, key1);
    }

    /**
     * Authenticates one sector through the USB reader. a chooses between command bytes 0x60 and
     * 0x61, and the trailing byte becomes 0 when a is true and 1 otherwise, the same values
     * loadKeyToReader puts in the fourth byte of its two load commands. Success returns true; any
     * other status throws ReaderException, so callers never see false.
     */
    private boolean authenticateSector(byte sector, boolean a) throws ReaderException {
        int number = !a ? 1 : 0;
        // The Acs reader authentication commands
        byte[] commandAuth = {(byte) 0xFF, (byte) 0x86, 0x00, 0x00, 0x05,
                0x01, 0x00, sector, (a ? (byte) 0x60 : (byte) 0x61),
                (byte) number};

        byte[] responseAuth = new byte[300];

        responseAuth = Arrays.copyOf(responseAuth, reader.transmit(0, commandAuth,
                commandAuth.length, responseAuth, responseAuth.length));

        if (responseAuth.length >= 2
                && responseAuth[responseAuth.length - 2] == (byte) 0x90
                && responseAuth[responseAuth.length - 1] == (byte) 0x00) {
            System.out.println("YAY autentique el sector " + sector);
            System.out.println("YAY " + toHexString(responseAuth));
            return true;
        } else {
            throw new ReaderException();
        }
    }

    /**
     * Asks the USB reader for 0x10 bytes at the given number. It returns them without the two
     * status bytes, or shows an error and returns null on a bad status or a ReaderException.
     */
    private byte[] readSector(byte sector) {
        // The command for read the data block
        byte[] commandRead = {(byte) 0xFF, (byte) 0xB0, 0x00, sector, 0x10};
        // The data block
        byte[] blockData;

        try {
            blockData = new byte[300];

            blockData = Arrays.copyOf(blockData, reader.transmit(0,
                    commandRead, commandRead.length, blockData, blockData.length));

            if (blockData.length >= 2
                    && blockData[blockData.length - 2] == (byte) 0x90
                    && blockData[blockData.length - 1] == (byte) 0x00) {
                System.out.println("YAY lei el sector " + sector);
                System.out.println("YAY " + toHexString(blockData));
                blockData = Arrays.copyOfRange(blockData, 0, blockData.length - 2);
                return blockData;
            } else {
                ApplicationManager.showTemporalInformationDialog(MainActivity.this, getString(R.string.ontrack_says), getString(R.string.main_activity_nfc_device_error), getString(R.string.accept), null);
                return null;
            }
        } catch (ReaderException ex) {
            ApplicationManager.showTemporalInformationDialog(MainActivity.this, getString(R.string.ontrack_says), getString(R.string.main_activity_nfc_device_error), getString(R.string.accept), null);
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Parses the card record for both read paths. The six blocks are joined; data[1] + 2 caps the
     * length, and five zero-terminated fields start at index 7. The first four fields lose their
     * last 4 bytes and become code, organization id, first name and last name. The fifth is parsed
     * as the type id. The tag id comes from sector 0 when given, otherwise from the MifareClassic
     * tag's own id.
     */
    private void processData(MifareClassic mifare, byte[] blockDataSector0, byte[] sectorBlock1, byte[] sectorBlock2, byte[] sectorBlock3, byte[] sectorBlock4, byte[] sectorBlock5, byte[] sectorBlock6){
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            byteArrayOutputStream.write(sectorBlock1);
            byteArrayOutputStream.write(sectorBlock2);
            byteArrayOutputStream.write(sectorBlock3);
            byteArrayOutputStream.write(sectorBlock4);
            byteArrayOutputStream.write(sectorBlock5);
            byteArrayOutputStream.write(sectorBlock6);

            byte[] data = byteArrayOutputStream.toByteArray();

            if (data.length > 1) {
                // For example, data[1] = 40 limits parsing to 42 bytes, and six 16-byte blocks
                // give at most 96. data[1] is a signed byte, so values from 0x80 up make the limit
                // smaller, not larger.
                int dataSize = Math.min(data[1] + 2, data.length);

                ByteArrayOutputStream block1 = new ByteArrayOutputStream();
                ByteArrayOutputStream block2 = new ByteArrayOutputStream();
                ByteArrayOutputStream block3 = new ByteArrayOutputStream();
                ByteArrayOutputStream block4 = new ByteArrayOutputStream();
                ByteArrayOutputStream block5 = new ByteArrayOutputStream();
                // Fields are zero-terminated; without a terminator the next field starts at 0
                int index = 7;
                int oldIndex = 0;

                for (int i = index; i < dataSize; i++) {
                    if (data[i] == 0) {
                        oldIndex = i + 1;
                        break;
                    }

                    block1.write(data[i]);
                }
                // Each field starts just after the terminator that ended the one before.
                index = oldIndex;
                oldIndex = 0;

                for (int i = index; i < dataSize; i++) {
                    if (data[i] == 0) {
                        oldIndex = i + 1;
                        break;
                    }

                    block2.write(data[i]);
                }
                index = oldIndex;
                oldIndex = 0;

                for (int i = index; i < dataSize; i++) {
                    if (data[i] == 0) {
                        oldIndex = i + 1;
                        break;
                    }
                    block3.write(data[i]);
                }
                index = oldIndex;
                oldIndex = 0;

                for (int i = index; i < dataSize; i++) {
                    if (data[i] == 0) {
                        oldIndex = i + 1;
                        break;
                    }
                    block4.write(data[i]);
                }
                index = oldIndex;

                // The last field is read until a zero or the size limit, with nothing trimmed from
                // its end.
                for (int i = index; i < dataSize; i++) {
                    if (data[i] == 0) break;
                    block5.write(data[i]);
                }

                byte[] block1Bytes = block1.toByteArray();
                // If a field is shorter than 4 bytes, copyOfRange gets a negative end and throws
                // IllegalArgumentException. That, or a NumberFormatException from parseInt, is
                // caught below and shown as a reader error.
                block1Bytes = Arrays.copyOfRange(block1Bytes, 0, block1Bytes.length - 4);

                byte[] block2Bytes = block2.toByteArray();
                block2Bytes = Arrays.copyOfRange(block2Bytes, 0, block2Bytes.length - 4);

                byte[] block3Bytes = block3.toByteArray();
                block3Bytes = Arrays.copyOfRange(block3Bytes, 0, block3Bytes.length - 4);

                byte[] block4Bytes = block4.toByteArray();
                block4Bytes = Arrays.copyOfRange(block4Bytes, 0, block4Bytes.length - 4);

                byte[] block5Bytes = block5.toByteArray();

                String tagId;
                if(blockDataSector0 != null)
                    tagId = toHexString(Arrays.copyOfRange(blockDataSector0, 0, blockDataSector0.length - 12)).replace(" ", "");
                else
                    tagId = bin2hex(mifare.getTag().getId()).trim();

                String code = new String(block1Bytes, StandardCharsets.UTF_8).trim();
                // The organization and type fields must hold decimal text after trimming; for
                // example, "12" becomes 12.
                int organizationId = Integer.parseInt(new String(block2Bytes, StandardCharsets.UTF_8).trim());
                String name = new String(block3Bytes, StandardCharsets.UTF_8).trim();
                String lastName = new String(block4Bytes, StandardCharsets.UTF_8).trim();
                int typeId = Integer.parseInt(new String(block5Bytes, StandardCharsets.UTF_8).trim());

                System.out.println("YAY TAG ID: " + tagId);
                System.out.println("YAY CODE: " + code);
                System.out.println("YAY ORGANIZATION ID: " + organizationId);
                System.out.println("YAY FIRST NAME: " + name);
                System.out.println("YAY LAST NAME: " + lastName);
                System.out.println("YAY TYPE: " + typeId);

                // The same tag is reported again only after more than 5000 ms. With a report at t,
                // a re-read at t+3000 is dropped and one at t+6000 goes through. lastReadDate
                // moves only when a report is made, so dropped reads do not extend the window.
                if (lastTagRead == null || !lastTagRead.equals(tagId) || (lastTagRead.equals(tagId) && (System.currentTimeMillis() - lastReadDate) > 5000)) {
                    lastTagRead = tagId;
                    lastReadDate = System.currentTimeMillis();

                    if(ApplicationManager.getNfcListener() != null)
                        ApplicationManager.getNfcListener().onNfcRead(tagId, organizationId, name, lastName, code, typeId);
                }
            }
        }catch(IOException | IllegalArgumentException e){
            System.out.println("YEY exception process data");
            ApplicationManager.showTemporalInformationDialog(MainActivity.this, getString(R.string.ontrack_says), getString(R.string.main_activity_nfc_reader_error), getString(R.string.accept), null);
        }
    }

    /**
     * Turns each byte into two uppercase hex digits followed by a space; for example, {0x0A, 0xFF}
     * becomes "0A FF ". Callers strip the spaces when they need a compact id.
     */
    private String toHexString(byte[] buffer) {
        String bufferString = "";

        for (byte aBuffer : buffer) {
            String hexChar = Integer.toHexString(aBuffer & 0xFF);
            if (hexChar.length() == 1)
                hexChar = "0" + hexChar;
            // String concatenation in a loop is fine here, because the buffers are at most a few
            // hundred bytes.
            bufferString += hexChar.toUpperCase() + " ";
        }

        return bufferString;
    }

    /**
     * Sends every tag discovered while this activity is in front to pendingIntent, and so to
     * onNewIntent, instead of letting the system choose an app. The null tech list means only
     * readFilters apply.
     */
    private void enableRead() {
        if (adapter != null && adapter.isEnabled()) {
            NfcAdapter mNfcAdapter = NfcAdapter.getDefaultAdapter(this);
            mNfcAdapter.enableForegroundDispatch(MainActivity.this, pendingIntent, readFilters, null);
        }
    }

    private void disableRead() {
        if (adapter != null && adapter.isEnabled()) {
            NfcAdapter mNfcAdapter = NfcAdapter.getDefaultAdapter(this);
            mNfcAdapter.disableForegroundDispatch(this);
        }
    }

    /**
     * Reads the bytes as one unsigned number and prints it in uppercase hex, zero-padded to two
     * digits per byte, so leading zero bytes are kept; for example, {0x00, 0x1F} becomes "001F".
     */
    private String bin2hex(byte[] data) {
        return String.format("%0" + (data.length * 2) + "X", new BigInteger(1, data));
    }

    /**
     * SetProtocolParams and SetProtocolResult carry the input and the outcome of SetProtocolTask.
     * Exactly one of e and activeProtocol is meaningful.
     */
    private class SetProtocolParams {
        public int slotNum;
        public int preferredProtocols;
    }

    private class SetProtocolResult {
        public Exception e;
        public int activeProtocol;
    }

    /**
     * PowerParams and PowerResult carry the input and the outcome of PowerTask. atr holds the
     * power call's return value when e is null.
     */
    private class PowerParams {
        public int slotNum;
        public int action;
    }

    private class PowerResult {
        public byte []atr;
        public Exception e;
    }

    /**
     * First step of the USB read chain. It powers the card off the main thread and, on success,
     * starts SetProtocolTask for slot 0 with protocol T1.
     */
    private class PowerTask extends AsyncTask<MainActivity.PowerParams, Void, MainActivity.PowerResult> {

        @Override
        protected MainActivity.PowerResult doInBackground(MainActivity.PowerParams... params) {
            MainActivity.PowerResult result = new MainActivity.PowerResult();

            try {
                result.atr = reader.power(params[0].slotNum, params[0].action);
            } catch (Exception e) {
                result.e = e;
            }
            return result;
        }

        @Override
        protected void onPostExecute(MainActivity.PowerResult result) {
            if (result.e != null) {
                ApplicationManager.showTemporalInformationDialog(MainActivity.this, getString(R.string.ontrack_says), getString(R.string.main_activity_nfc_device_error), getString(R.string.accept), null);
            } else {
                System.out.println("YAY powered!!!");
                MainActivity.SetProtocolParams setProtocolParams = new MainActivity.SetProtocolParams();
                setProtocolParams.slotNum = 0;
                setProtocolParams.preferredProtocols = Reader.PROTOCOL_T1;
                new MainActivity.SetProtocolTask().execute(setProtocolParams);
            }
        }
    }

    /**
     * Second step of the USB read chain. It sets the protocol off the main thread and, on success,
     * calls loadKeyToReader on the main thread; a failure shows the device error and ends the
     * chain.
     */
    private class SetProtocolTask
            extends AsyncTask<MainActivity.SetProtocolParams, Void, MainActivity.SetProtocolResult> {
        @Override
        protected MainActivity.SetProtocolResult doInBackground(
                MainActivity.SetProtocolParams... params) {
            MainActivity.SetProtocolResult result = new MainActivity.SetProtocolResult();

            try {
                result.activeProtocol = reader.setProtocol(params[0].slotNum,
                        params[0].preferredProtocols);
            } catch (Exception e) {
                result.e = e;
            }

            return result;
        }

        @Override
        protected void onPostExecute(MainActivity.SetProtocolResult result) {
            if (result.e != null) {
                ApplicationManager.showTemporalInformationDialog(MainActivity.this, getString(R.string.ontrack_says), getString(R.string.main_activity_nfc_device_error), getString(R.string.accept), null);
            } else {
                System.out.println("YAY protocol was is set to 1!!!");
                MainActivity.this.loadKeyToReader();
            }
        }
    }

    /**
     * Can be called from any thread, because the view changes and the sound are posted to the UI
     * thread. The Accept button hides the banner again.
     */
    public void showNotification(String text){
        runOnUiThread(() -> {
            binding.llNotification.setVisibility(View.VISIBLE);
            binding.tvNotification.setText(text);
            binding.tvAccept.setOnClickListener(v -> binding.llNotification.setVisibility(View.GONE));

            MediaPlayer mp = MediaPlayer.create(ApplicationManager.getContext(), R.raw.new_notification);
            // Each call creates its own player, and the player is released when playback ends, so
            // repeated notifications don't pile up players.
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
        });
    }
}
