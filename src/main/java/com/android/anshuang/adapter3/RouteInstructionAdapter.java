/*
 * Binds the steps of one map route to rows that each show an instruction text and an icon for the
 * kind of travel. The `RouteType` given at construction decides which step subclass each list
 * entry is cast to. It also picks which icon is used, so the type and the step list must match.
 * Rows reuse an `InstructionHolder` kept in the view's tag.
 */
package com.android.anshuang.adapter3;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.anshuang.R;
import com.android.anshuang.adapter3.RouteLineAdapter.RouteType;
import com.baidu.mapapi.search.core.RouteStep;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.WalkingRouteLine;

import java.util.List;

public class RouteInstructionAdapter extends BaseAdapter {

    private Context context;
    private RouteType routeType;
    /**
     * Any `RouteStep` subtype is accepted here, but `getView` casts each entry to the step class
     * of `routeType`.
     */
    private List<? extends RouteStep> steps;

    /**
     * Leaves the context, type and steps null; `getCount` then reports zero rows.
     */
    public RouteInstructionAdapter() {

    }

    public RouteInstructionAdapter(Context context, RouteType route, List<? extends RouteStep> steps) {
        this.context = context;
        this.routeType = route;
        this.steps = steps;
    }

    @Override
    public int getCount() {
        return steps == null || steps.size() == 0 ? 0 : steps.size();
    }

    @Override
    public Object getItem(int position) {
        return steps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        InstructionHolder holder = null;

        // A recycled view is assumed to carry an `InstructionHolder`, since every view this
        // adapter inflates is tagged with one.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_route_instuctions, null);
            holder = new InstructionHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (InstructionHolder) convertView.getTag();
        }
        // For example, with `TransitRoute` each entry is cast to `TransitStep`, and a walking step
        // list passed with that type would fail the cast.
        switch (routeType) {
            case WalkingRoute:
                if (steps != null) {
                    WalkingRouteLine.WalkingStep step = (WalkingRouteLine.WalkingStep) steps.get(position);
                    if (step != null) {
                        // Appending an empty string turns a null instruction into the text "null"
                        // rather than passing null.
                        holder.instructionText.setText(step.getInstructions() + "");
                        holder.routeTypeIcon.setImageResource(R.drawable.ic_map_route_type_walk);
                    }
                }
                break;
            case TransitRoute:
                if (steps != null) {
                    TransitRouteLine.TransitStep step = (TransitRouteLine.TransitStep) steps.get(position);
                    if (step != null) {
                        holder.instructionText.setText(step.getInstructions() + "");
                        // The icon follows each transit step's own kind, so one transit route can
                        // mix bus, subway and walking icons; any other kind leaves the icon as it
                        // is.
                        switch (step.getStepType()) {
                            case BUSLINE:
                                holder.routeTypeIcon.setImageResource(R.drawable.ic_map_route_type_bus);
                                break;
                            case SUBWAY:
                                holder.routeTypeIcon.setImageResource(R.drawable.ic_map_route_type_subway);
                                break;
                            case WAKLING:
                                holder.routeTypeIcon.setImageResource(R.drawable.ic_map_route_type_walk);
                                break;

                            default:
                                break;
                        }
                    }
                }
                break;
            case DrivingRoute:
                if (steps != null) {
                    DrivingRouteLine.DrivingStep step = (DrivingRouteLine.DrivingStep) steps.get(position);
                    if (step != null) {
                        holder.instructionText.setText(step.getInstructions());
                        holder.routeTypeIcon.setImageResource(R.drawable.ic_map_route_type_drive);
                    }
                }
                break;

            default:
                break;
        }


        return convertView;
    }

    /**
     * Holds the icon and the instruction text of one row.
     */
    private class InstructionHolder {

        ImageView routeTypeIcon;
        TextView instructionText;

        public InstructionHolder(View convertView) {
            routeTypeIcon = (ImageView) convertView.findViewById(R.id.iv_route_type);
            instructionText = (TextView) convertView.findViewById(R.id.tv_route_instructions);
        }

    }

}
