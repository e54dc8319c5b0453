/*
 * Stand-in for the ACS smart-card reader library (a vendor jar that no registry serves). The
 * reader is a device: see Reader.
 */
package com.acs.smartcard;

public class ReaderException extends Exception {

    public ReaderException() {
        super();
    }
}
