/*
 * Builds ItineraryInstruction objects from a string table whose first row is skipped, tagging each
 * with its position and section order. Row columns give direction, road name, road length,
 * facility, cyclability, geometry index, orientation and an optional semicolon-separated city
 * list. Unrecognised enum names fall back to defaults with a warning, so one bad cell does not
 * stop parsing. After parsing, one pass fills neighbour distances and another gives a nameless
 * final arrival instruction the previous road name. A null table yields an empty list.
 */
package fr.nornetor.core.itinerary.webservices.utils;

import android.content.Context;

import com.github.mathieudebrito.utils.Logs;
import com.google.common.base.Strings;

import fr.nornetor.core.itinerary.ItineraryInstruction;

import java.util.ArrayList;
import java.util.List;

public class ItineraryInstructions
{
    public static List<ItineraryInstruction> parse(Context ctx, String[][] data, int sectionOrder)
    {

        // Parse instructions
        List<ItineraryInstruction> instructions = new ArrayList<>();

        if (data != null)
        {

            for (int i = 1; i < data.length; i++)
            {

                String[] s = data[i];

                ItineraryInstruction instruction = new ItineraryInstruction();
                // Indexes count data rows from 0, so data[1] becomes index 0.
                instruction.index = i - 1;
                instruction.sectionOrder = sectionOrder;

                // Parse direction
                try
                {
                    // valueOf throws on an unknown or null name. The catch logs it and uses
                    // UNKNOWN instead.
                    instruction.direction = ItineraryInstruction.Direction.valueOf(s[0]);
                }
                catch (Exception e)
                {
                    Logs.warn(ItineraryInstructions.class, "Direction not recognized :" + s[0]);
                    instruction.direction = ItineraryInstruction.Direction.UNKNOWN;
                }

                // Parse street text
                instruction.roadName = s[1];

                // Parse road length
                instruction.roadLength = Integer.parseInt(s[2] != null ? s[2] : "0");

                // Parse facility text
                try
                {
                    // Same fallback as direction, with NONE for unrecognised facilities. This
                    // keeps facility non-null for the isShowable check below.
                    instruction.facility = ItineraryInstruction.Facility.valueOf(s[3]);
                }
                catch (Exception e)
                {
                    Logs.warn(ItineraryInstructions.class, "Facility not recognized :" + s[3]);
                    instruction.facility = ItineraryInstruction.Facility.NONE;
                }

                // Null numeric cells count as 0. A non-numeric cell still makes parseInt throw,
                // and nothing here catches it.
                instruction.cyclability = Integer.parseInt(s[4] != null ? s[4] : "0");
                instruction.geometryIndex = Integer.parseInt(s[5] != null ? s[5] : "0");

                try
                {
                    instruction.orientation = ItineraryInstruction.DirectionOrientation.valueOf(s[6]);
                }
                catch (Exception e)
                {
                    Logs.warn(ItineraryInstructions.class, "DirectionOrientation not recognized :" + s[6]);
                    // Unknown orientations fall back to N.
                    instruction.orientation = ItineraryInstruction.DirectionOrientation.N;
                }

                // Parse city names
                instruction.cityNames = new ArrayList<>();
                // Column 7 is optional, so shorter rows keep an empty city list. Empty pieces are
                // dropped: "A;;B" gives [A, B].
                if (s.length >= 8)
                {
                    if (!Strings.isNullOrEmpty(s[7]))
                    {
                        for (String cityName : s[7].split(";"))
                        {
                            if (!Strings.isNullOrEmpty(cityName))
                            {
                                instruction.cityNames.add(cityName);
                            }
                        }
                    }
                }

                // Si pas de roadname et que la facility doit être affichée
                // si la facility ne doit pas être afficher on laisse blanc
                if (Strings.isNullOrEmpty(instruction.roadName) && instruction.facility.isShowable())
                {

                    // Switch sur les facility dont le texte par défaut est le nom de la facility
                    switch (instruction.facility)
                    {
                        // Only these facilities replace a missing road name with their readable
                        // text from the context. Other showable facilities keep an empty name.
                        case CYCLEWAY:
                        case LANE:
                        case GREENWAY:
                        case OPPOSITE:
                        case SHAREBUSWAY:
                        case PEDESTRIAN:
                        case FOOTWAY:
                        case LIVINGSTREET:
                        case ZONE30:
                        case STEPS:
                            instruction.roadName = instruction.facility.toReadableString(ctx);
                            break;
                    }
                }

                instructions.add(instruction);
            }

            //
            // Calcul distance between two instructions
            //
            for (int i = 0; i < instructions.size(); i++)
            {

                // From the second instruction on, the previous distance is the prior row's road
                // length and the next distance is its own. For example, lengths 120 then 80 give
                // the second instruction 120 from previous and 80 to next. The first gets 0 from
                // previous and no distance to next here.
                if (i == 0)
                {
                    instructions.get(i).distanceFromPreviousInstruction = 0;
                }
                else
                {
                    ItineraryInstruction instruction = instructions.get(i);

                    instruction.distanceFromPreviousInstruction = instructions.get(i - 1).roadLength;
                    instruction.distanceToNextInstruction = instruction.roadLength;
                }
            }

            //
            // Calcul roadname for reach your destination
            //
            if (!instructions.isEmpty())
            {
                ItineraryInstruction lastInstruction = instructions.get(instructions.size() - 1);
                // A final REACHED_YOUR_DESTINATION with no road name borrows the name of the
                // instruction before it. With a single instruction nothing is copied.
                if (Strings.isNullOrEmpty(lastInstruction.roadName) && lastInstruction.direction == ItineraryInstruction.Direction.REACHED_YOUR_DESTINATION)
                {
                    if (instructions.size() > 1)
                    {
                        lastInstruction.roadName = instructions.get(instructions.size() - 2).roadName;
                    }
                }
            }

            Logs.debug(ItineraryInstructions.class, "" + instructions);
        }

        return instructions;
    }
}
