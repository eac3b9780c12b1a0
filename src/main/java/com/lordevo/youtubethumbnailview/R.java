package com.lordevo.youtubethumbnailview;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}

        public static final int youtube_minThumbnailWidth = 2130903526;
        public static final int youtube_timeBackgroundColor = 2130903527;
        public static final int youtube_timeColor = 2130903528;
        public static final int youtube_timeMarginBottom = 2130903529;
        public static final int youtube_timeMarginRight = 2130903530;
        public static final int youtube_timePaddingBottom = 2130903531;
        public static final int youtube_timePaddingLeft = 2130903532;
        public static final int youtube_timePaddingRight = 2130903533;
        public static final int youtube_timePaddingTop = 2130903534;
        public static final int youtube_timeTextSize = 2130903535;
        public static final int youtube_timeVisible = 2130903536;
        public static final int youtube_titleBackgroundColor = 2130903537;
        public static final int youtube_titleColor = 2130903538;
        public static final int youtube_titleMaxLines = 2130903539;
        public static final int youtube_titlePaddingBottom = 2130903540;
        public static final int youtube_titlePaddingLeft = 2130903541;
        public static final int youtube_titlePaddingRight = 2130903542;
        public static final int youtube_titlePaddingTop = 2130903543;
        public static final int youtube_titleTextSize = 2130903544;
        public static final int youtube_titleVisible = 2130903545;
    }

    public static final class dimen {
        private dimen() {}

        public static final int time_text_size = 2131099863;
        public static final int title_text_size = 2131099864;
    }

    public static final class styleable {
        private styleable() {}

        public static final int[] ThumbnailView = {
                attr.youtube_minThumbnailWidth,
                attr.youtube_timeBackgroundColor,
                attr.youtube_timeColor,
                attr.youtube_timeMarginBottom,
                attr.youtube_timeMarginRight,
                attr.youtube_timePaddingBottom,
                attr.youtube_timePaddingLeft,
                attr.youtube_timePaddingRight,
                attr.youtube_timePaddingTop,
                attr.youtube_timeTextSize,
                attr.youtube_timeVisible,
                attr.youtube_titleBackgroundColor,
                attr.youtube_titleColor,
                attr.youtube_titleMaxLines,
                attr.youtube_titlePaddingBottom,
                attr.youtube_titlePaddingLeft,
                attr.youtube_titlePaddingRight,
                attr.youtube_titlePaddingTop,
                attr.youtube_titleTextSize,
                attr.youtube_titleVisible
        };
        public static final int ThumbnailView_youtube_minThumbnailWidth = 0;
        public static final int ThumbnailView_youtube_timeBackgroundColor = 1;
        public static final int ThumbnailView_youtube_timeColor = 2;
        public static final int ThumbnailView_youtube_timeMarginBottom = 3;
        public static final int ThumbnailView_youtube_timeMarginRight = 4;
        public static final int ThumbnailView_youtube_timePaddingBottom = 5;
        public static final int ThumbnailView_youtube_timePaddingLeft = 6;
        public static final int ThumbnailView_youtube_timePaddingRight = 7;
        public static final int ThumbnailView_youtube_timePaddingTop = 8;
        public static final int ThumbnailView_youtube_timeTextSize = 9;
        public static final int ThumbnailView_youtube_timeVisible = 10;
        public static final int ThumbnailView_youtube_titleBackgroundColor = 11;
        public static final int ThumbnailView_youtube_titleColor = 12;
        public static final int ThumbnailView_youtube_titleMaxLines = 13;
        public static final int ThumbnailView_youtube_titlePaddingBottom = 14;
        public static final int ThumbnailView_youtube_titlePaddingLeft = 15;
        public static final int ThumbnailView_youtube_titlePaddingRight = 16;
        public static final int ThumbnailView_youtube_titlePaddingTop = 17;
        public static final int ThumbnailView_youtube_titleTextSize = 18;
        public static final int ThumbnailView_youtube_titleVisible = 19;
    }

}
