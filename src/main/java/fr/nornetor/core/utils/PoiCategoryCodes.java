/*
 * Maps category code strings to enum constants, each bound to a Representation that pairs a
 * drawable icon with a text colour resource. Several codes share one representation: for example
 * HOTEL, CAMPING and BnB all get the hotel icon and colour. Unknown codes fall back to DEFAULT.
 */
package fr.nornetor.core.utils;

import fr.nornetor.R;

public class PoiCategoryCodes
{
	public enum Code
	{
		DEFAULT(Representation.DEFAULT),
		ACCOMODATION(Representation.HOTEL),
		HOTEL(Representation.HOTEL),
		RESIDENCE(Representation.HOTEL),
		CAMPING(Representation.HOTEL),
		BnB(Representation.HOTEL),
		HOLIDAY_VILLAGE(Representation.HOTEL),
		RESTAURANT(Representation.RESTAURANT),
		GARDEN(Representation.PARC),
		VIEWPOINT(Representation.TO_DO_TO_SEE),
		MUSEUM(Representation.TO_DO_TO_SEE),
		SMALL_HERITAGE(Representation.TO_DO_TO_SEE),
		TO_DO_TO_SEE(Representation.TO_DO_TO_SEE),
		USEFUL(Representation.USEFUL),
		BICYCLE_RENTAL(Representation.USEFUL),
		BICYCLE_REPAIR(Representation.USEFUL),
		BICYCLE_PUMP(Representation.USEFUL_BICYCLE_PUMP),
		BICYCLE_HOME(Representation.USEFUL_BICYCLE_HOME),
		DRINKING_WATER(Representation.DRINKING_WATER),
		ROADWORK(Representation.ROADWORK),
		EVENT(Representation.EVENT);

		/**
		 * Holds Android resource ids. DRINKING_WATER has its own icon but reuses the USEFUL text
		 * colour.
		 */
		public enum Representation
		{
			DEFAULT(R.drawable.app_ws_default, R.color.app_ws_default_text_primary),
			HOTEL(R.drawable.app_ws_hotel, R.color.app_ws_hotel_text_primary),
			RESTAURANT(R.drawable.app_ws_restaurant, R.color.app_ws_restaurant_text_primary),
			PARC(R.drawable.app_ws_parc, R.color.app_ws_parc_text_primary),
			TO_DO_TO_SEE(R.drawable.app_ws_todotosee, R.color.app_ws_todotosee_text_primary),
			USEFUL(R.drawable.app_ws_health, R.color.app_ws_useful_text_primary),
			USEFUL_BICYCLE_PUMP(R.drawable.app_ws_bicycle_pump, R.color.app_ws_useful_bicycle_pump_text_primary),
			USEFUL_BICYCLE_HOME(R.drawable.app_ws_bicycle_home, R.color.app_ws_useful_bicyle_home_text_primary),
			USEFUL_BICYCLE_STORE(R.drawable.app_ws_bicycle_store, R.color.app_ws_useful_bicycle_store_text_primary),
			DRINKING_WATER(R.drawable.app_ws_drinking_water, R.color.app_ws_useful_text_primary),
			EVENT(R.drawable.app_ws_event, R.color.app_ws_event_text_primary),
			ROADWORK(R.drawable.app_ws_roadworks, R.color.app_ws_roadwork_text_primary);

			private int icon;
			private int color;

			Representation(int icon, int color) {
				this.icon = icon;
				this.color = color;
			}

			public int getIcon(){
				return icon;
			}
			public int getColor(){
				return color;
			}
		}

		/**
		 * Set once by the constructor, and never null, since every constant passes one.
		 */
		private Representation representation;

		/**
		 * Linear, case-insensitive match on the constant name: "hotel" and "HOTEL" give HOTEL, and
		 * "bnb" gives BnB. Null or any unmatched string gives DEFAULT.
		 */
		public static Code fromString(String code) {
			for (Code categoryCode: Code.values())
			{
				if(categoryCode.name().equalsIgnoreCase(code))
					return categoryCode;
			}
			return Code.DEFAULT;
		}

		Code(Representation representation)
		{
			this.representation = representation;
		}

		public Representation getRepresentation(){
			return representation;
		}
	}


}
