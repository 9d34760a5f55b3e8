package org.microemu.cldc.sms;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.wireless.messaging.Message;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import org.microemu.cldc.ClosedConnection;

/**
 * Test-only payment service. MicroEmulator's Connector opens "sms://" addresses through this
 * class. It answers unpaid (no such connection) unless a test sets paid; then it keeps each
 * address and text it is sent.
 */
public class Connection implements ClosedConnection, MessageConnection {
    public static boolean paid;
    public static final Vector sent = new Vector();
    private String address;
    private String text;

    public javax.microedition.io.Connection open(String name) throws IOException {
        if (!paid) {
            throw new ConnectionNotFoundException(name);
        }
        address = name;
        return this;
    }

    public Message newMessage(String type) {
        return new TextMessage() {
            public void setPayloadText(String data) {
                text = data;
            }
        };
    }

    public void send(Message message) {
        sent.addElement(address + " " + text);
    }

    public void close() {
    }
}
