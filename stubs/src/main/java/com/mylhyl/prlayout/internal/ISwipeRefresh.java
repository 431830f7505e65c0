// Stand-in for the prlayout library (pull-to-refresh views): the type of a pull-to-refresh layout
// that a list fragment creates as its view.
package com.mylhyl.prlayout.internal;

public interface ISwipeRefresh {
}
