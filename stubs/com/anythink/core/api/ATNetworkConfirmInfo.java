// Stand-in for the TopOn ad SDK (com.anythink): download confirm info.
package com.anythink.core.api;

public class ATNetworkConfirmInfo {
}
