/*
 * Callback that receives one message string per call.
 */
package com.galvonex.jdbc;

 
public interface MessageHandler {
     public void handleMessage(String msg);
}
