package com.drarivel.widget;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int columnWidth = 0x7f04009d;
        public static final int horizontalSpace = 0x7f04012d;
        public static final int horizontalSpaceColor = 0x7f04012e;
        public static final int horizontalStartEndSpace = 0x7f04012f;
        public static final int numColumns = 0x7f0401d0;
        public static final int verticalSpace = 0x7f040304;
        public static final int verticalSpaceColor = 0x7f040305;
        public static final int verticalStartEndSpace = 0x7f040306;

        private attr() {
        }

    }

    public static final class string {
        public static final int app_name = 0x7f0f002c;

        private string() {
        }

    }

    public static final class styleable {
        public static final int GridLayout_columnWidth = 0x0;
        public static final int GridLayout_horizontalSpace = 0x1;
        public static final int GridLayout_horizontalSpaceColor = 0x2;
        public static final int GridLayout_horizontalStartEndSpace = 0x3;
        public static final int GridLayout_numColumns = 0x4;
        public static final int GridLayout_verticalSpace = 0x5;
        public static final int GridLayout_verticalSpaceColor = 0x6;
        public static final int GridLayout_verticalStartEndSpace = 0x7;
        public static final int[] GridLayout = {0x7f04009d, 0x7f04012d, 0x7f04012e, 0x7f04012f, 0x7f0401d0, 0x7f040304, 0x7f040305, 0x7f040306};

        private styleable() {
        }

    }
}
