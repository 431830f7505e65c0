package com.mylhyl.prlayout;

public final class R {
    public static final class attr {
        public static final int footer_indeterminate_drawable = 0x7f010132;
        public static final int footer_layout = 0x7f010130;
        public static final int footer_text = 0x7f010131;
        public static final int layoutManager = 0x7f0100d9;
        public static final int reverseLayout = 0x7f0100db;
        public static final int spanCount = 0x7f0100da;
        public static final int stackFromEnd = 0x7f0100dc;
    }

    public static final class dimen {
        public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0b0083;
        public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f0b0084;
        public static final int item_touch_helper_swipe_escape_velocity = 0x7f0b0085;
    }

    public static final class id {
        public static final int item_touch_helper_previous_elevation = 0x7f0f0008;
    }

    public static final class styleable {
        public static final int[] RecyclerView = {
                android.R.attr.orientation, R.attr.layoutManager, R.attr.spanCount,
                R.attr.reverseLayout, R.attr.stackFromEnd
        };
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_layoutManager = 1;
        public static final int RecyclerView_reverseLayout = 3;
        public static final int RecyclerView_spanCount = 2;
        public static final int RecyclerView_stackFromEnd = 4;

        public static final int prLayout_footer_indeterminate_drawable = 2;
        public static final int prLayout_footer_layout = 0;
        public static final int prLayout_footer_text = 1;

        public static final int[] prLayout = new int[]{
                R.attr.footer_layout, R.attr.footer_text, R.attr.footer_indeterminate_drawable
        };
    }
}
