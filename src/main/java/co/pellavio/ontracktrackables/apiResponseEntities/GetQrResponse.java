/*
 * Reads the qr_code object of a reply and exposes its code string through getCode, which delegates
 * to the nested QrCode.
 */
package co.pellavio.ontracktrackables.apiResponseEntities;

import com.google.gson.annotations.SerializedName;

public class GetQrResponse {

    @SerializedName("qr_code")
    private QrCode qrCode;

    public GetQrResponse() { }

    public String getCode() {
        return qrCode.getCode();
    }

    public class QrCode {

        String code;

        public QrCode() { }

        public String getCode() {
            return code;
        }
    }

}
