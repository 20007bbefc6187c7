// Stand-in for the TopOn ad SDK (com.anythink): splash eye (zoom-out) ad; the stand-in has none.
package com.anythink.splashad.api;

public interface IATSplashEyeAd {
}
