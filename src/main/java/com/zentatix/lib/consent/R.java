package com.zentatix.lib.consent;

public final class R {
    private R() {
    }

    public static final class anim {
        public static int enter_from_left = 2130771996;
        public static int enter_from_right = 2130771997;
        public static int exit_to_left = 2130771998;
        public static int exit_to_right = 2130771999;

        private anim() {
        }
    }

    public static final class drawable {
        public static int blue_bg = 2131230844;
        public static int cyan_bg = 2131230917;
        public static int grey_bg = 2131230929;
        public static int tc_stroke = 2131231203;
        public static int tc_stroke_top_only = 2131231204;
        public static int white_bg = 2131231209;

        private drawable() {
        }
    }

    public static final class id {
        public static int back_button = 2131427455;
        public static int buttons_layout = 2131427484;
        public static int buttons_view = 2131427485;
        public static int categories_layout_container = 2131427493;
        public static int categories_stroke_container = 2131427494;
        public static int category_description = 2131427495;
        public static int category_name_tv = 2131427496;
        public static int consent_interests_switch = 2131427625;
        public static int consent_switch_label_tv = 2131427626;
        public static int consent_view_description = 2131427627;
        public static int consent_view_drop_down = 2131427628;
        public static int consent_view_layout_container = 2131427629;
        public static int disclosures_header_text = 2131427673;
        public static int disclosures_label_text = 2131427674;
        public static int fragment_container = 2131427734;
        public static int guideline = 2131427757;
        public static int header_tv = 2131427759;
        public static int items_container = 2131427791;
        public static int legales_button = 2131427805;
        public static int manage_vendor_layout_container = 2131427819;
        public static int purpose_details_container = 2131428041;
        public static int purposes_group_header = 2131428042;
        public static int purposes_scroll_view = 2131428043;
        public static int purposes_vendors_view_container = 2131428044;
        public static int related_vendors_tv = 2131428055;
        public static int simple_label_text = 2131428124;
        public static int tc_categories_container = 2131428185;
        public static int tc_center_button = 2131428186;
        public static int tc_home_layout_container = 2131428187;
        public static int tc_left_button = 2131428188;
        public static int tc_manage_purposes_layout_container = 2131428189;
        public static int tc_right_button = 2131428190;
        public static int title_tv = 2131428213;
        public static int vendor_drop_down_layout = 2131428241;
        public static int vendor_legIntClaim_label = 2131428242;
        public static int vendor_legIntClaim_tv = 2131428243;
        public static int vendor_link_label = 2131428244;
        public static int vendor_link_tv = 2131428245;
        public static int vendor_purposes_tv = 2131428246;
        public static int vendors_purposes_button = 2131428247;
        public static int vendors_recycler = 2131428248;
        public static int vendors_view_container = 2131428249;

        private id() {
        }
    }

    public static final class layout {
        public static int tc_pc_category_layout = 2131624131;
        public static int tc_pc_consent_element_view = 2131624132;
        public static int tc_pc_header_view = 2131624133;
        public static int tc_pc_home_fragment = 2131624134;
        public static int tc_pc_manage_purposes_fragment_layout = 2131624135;
        public static int tc_pc_manage_vendors_fragment_layout = 2131624136;
        public static int tc_pc_privacy_center_layout = 2131624137;
        public static int tc_pc_purposes_details_fragment_layout = 2131624138;
        public static int tc_pc_simple_label_view = 2131624139;
        public static int tc_pc_sub_category_layout = 2131624140;
        public static int tc_pc_vendor_disclosures_layout = 2131624141;
        public static int tc_pc_vendor_drop_down_layout = 2131624142;

        private layout() {
        }
    }
}
