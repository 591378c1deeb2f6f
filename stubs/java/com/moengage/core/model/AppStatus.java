// Stand-in for the MoEngage SDK (not served).
package com.moengage.core.model;

public enum AppStatus { INSTALL, UPDATE }
