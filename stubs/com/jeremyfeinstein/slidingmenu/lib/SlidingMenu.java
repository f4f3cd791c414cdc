// Stand-in for the sliding menu library: the app only declares a field of this type.
package com.jeremyfeinstein.slidingmenu.lib;

public class SlidingMenu {
}
