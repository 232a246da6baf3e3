/*
 * Android activity whose behavior comes entirely from Capacitor's BridgeActivity, since its own
 * body is empty.
 */
package gr.selvenex.firstaidapp;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {}
