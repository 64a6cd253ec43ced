/*
 * Lists alternative map routes of one kind (walking, transit or driving) and summarises each as
 * its route names, duration and distance. `getView` casts each entry to the line class chosen by
 * `RouteType`. For walking and driving it takes up to two road names from the step instructions.
 * For transit it joins the vehicle titles and sums the walking distance. Each row stores its
 * position in a keyed tag, and a tap opens `StoreDetailMapNewActivity` with that position and the
 * route type as extras.
 */
package com.android.anshuang.adapter3;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.anshuang.R;
import com.android.anshuang.activity.tostore.StoreDetailMapNewActivity;
import com.android.anshuang.util.CommonUtil;
import com.android.anshuang.util.LogUtil;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.WalkingRouteLine;

import java.util.List;

public class RouteLineAdapter extends BaseAdapter implements View.OnClickListener {

    private Context context;
    private List<? extends RouteLine> routeLines;
    private RouteType routeType;


    /**
     * Shared with `RouteInstructionAdapter` to pick step classes, and put in the intent as a
     * serializable extra, since Java enums are serializable.
     */
    public enum RouteType {
        /**
         * 步行
         */
        WalkingRoute,
        /**
         * 公交
         */
        TransitRoute,
        /**
         * 驾车
         */
        DrivingRoute,
    }

    /**
     * Leaves all fields null; `getCount` then reports zero rows.
     */
    public RouteLineAdapter() {

    }

    public RouteLineAdapter(Context context, List<? extends RouteLine> lines, RouteType type) {
        this.context = context;
        this.routeLines = lines;
        this.routeType = type;
    }

    @Override
    public int getCount() {
        return routeLines == null || routeLines.size() == 0 ? 0 : routeLines.size();
    }

    @Override
    public Object getItem(int position) {
        return routeLines.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RouteLineHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_route_line, null);
            holder = new RouteLineHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (RouteLineHolder) convertView.getTag();
        }
        // The divider and walking distance are hidden on every binding because only transit rows
        // show them, and a recycled transit row would otherwise keep them.
        holder.dividerView.setVisibility(View.GONE);
        holder.walkingDistanceText.setVisibility(View.GONE);

        switch (routeType) {
            case WalkingRoute: {
                WalkingRouteLine walkRoute = (WalkingRouteLine) routeLines.get(position);
                if (walkRoute != null) {
                    List<WalkingRouteLine.WalkingStep> steps = walkRoute.getAllStep();
                    StringBuilder text = new StringBuilder();
                    int i = 0;
                    // 最多拼接两段道路名
                    text.append("途经");
                    // The road name is the text between "沿" and the next "走"; for "沿A路走200米" that
                    // is "A路". Only the first two matches are added, each followed by "和".
                    for (WalkingRouteLine.WalkingStep step : steps) {
                        LogUtil.info("TAG", step.getInstructions() + "");
                        int startPosition = step.getInstructions() == null ? -1 : step.getInstructions().indexOf('沿');
                        int endPosition = step.getInstructions() == null ? -1 : step.getInstructions().indexOf("走", startPosition + 1);
                        if (step.getInstructions() != null && startPosition >= 0 && endPosition > 0 && i < 2) {
                            text.append(step.getInstructions().subSequence(startPosition + 1, endPosition));
                            text.append("和");
                            i++;
                        }
                    }
                    // "途经" alone is two characters, so this only strips the trailing "和" once a
                    // road name was added; with no match the text stays "途经".
                    if (text.length() > 2) {
                        text.deleteCharAt(text.length() - 1);
                    }
                    holder.lineText.setText(text.toString());
                    holder.timeText.setText(CommonUtil.formatDuration(walkRoute.getDuration()));
                    // Metres above 1000 are shown in kilometres, so exactly 1000 still reads
                    // "1000米".
                    if (walkRoute.getDistance() > 1000) { // 大于1000米，显示单位为公里
                        holder.distanceText.setText((walkRoute.getDistance() / 1000) + "公里");
                    } else {
                        holder.distanceText.setText(walkRoute.getDistance() + "米");
                    }
                }
                break;
            }

            case TransitRoute: {
                TransitRouteLine transitRoute = (TransitRouteLine) routeLines.get(position);
                if (transitRoute != null) {

                    List<TransitRouteLine.TransitStep> tranSteps = transitRoute.getAllStep();

                    // 乘坐公交路线线路名拼接
                    StringBuilder text = new StringBuilder();
                    int walkDis = 0;

                    // Each step with a vehicle title adds that title and "-", e.g. "T1-T2-", and
                    // only walking steps add to the walking total.
                    for (TransitRouteLine.TransitStep step : tranSteps) {
                        if (step.getVehicleInfo() != null && step.getVehicleInfo().getTitle() != null) {
                            text.append(step.getVehicleInfo().getTitle() + "-");
                        }
                        if (step.getStepType() == TransitRouteLine.TransitStep.TransitRouteStepType.WAKLING) {
                            walkDis += step.getDistance();
                        }
                    }
                    // Drops the final "-"; with no titled step the line text stays empty.
                    if (text.length() > 0) {
                        text.deleteCharAt(text.length() - 1);
                    }
                    holder.lineText.setText(text.toString());
                    holder.timeText.setText(CommonUtil.formatDuration(transitRoute.getDuration()));
                    if (transitRoute.getDistance() > 1000) { // 大于1000米，显示单位为公里
                        holder.distanceText.setText((transitRoute.getDistance() / 1000) + "公里");
                    } else {
                        holder.distanceText.setText(transitRoute.getDistance() + "米");
                    }
                    holder.dividerView.setVisibility(View.VISIBLE);
                    holder.walkingDistanceText.setVisibility(View.VISIBLE);
                    // The walking total is the sum of the walking steps' own distances, shown in
                    // metres with no kilometre conversion.
                    holder.walkingDistanceText.setText("步行" + walkDis + "米");
                }
                break;
            }

            case DrivingRoute: {
                DrivingRouteLine driveRoute = (DrivingRouteLine) routeLines.get(position);
                if (driveRoute != null) {
                    List<DrivingRouteLine.DrivingStep> driveSteps = driveRoute.getAllStep();
                    StringBuilder text = new StringBuilder();
                    text.append("途经");
                    int i = 0;
                    // Works like the walking case, except the name ends at "行驶", so "沿B路行驶1公里"
                    // gives "B路".
                    for (DrivingRouteLine.DrivingStep step : driveSteps) {
                        LogUtil.info("TAG", step.getInstructions() + "");
                        int startPosition = step.getInstructions() == null ? -1 : step.getInstructions().indexOf('沿');
                        int endPosition = step.getInstructions() == null ? -1 : step.getInstructions().indexOf("行驶", startPosition + 1);
                        if (step.getInstructions() != null && startPosition >= 0 && endPosition > 0 && i < 2) {
                            text.append(step.getInstructions().subSequence(startPosition + 1, endPosition));
                            text.append("和");
                            i++;
                        }
                    }
                    // 最多拼接两段道路名
                    if (text.length() > 2) {
                        text.deleteCharAt(text.length() - 1);
                    }
                    holder.lineText.setText(text.toString());
                    holder.timeText.setText(CommonUtil.formatDuration(driveRoute.getDuration()));
                    if (driveRoute.getDistance() > 1000) { // 大于1000米，显示单位为公里
                        holder.distanceText.setText((driveRoute.getDistance() / 1000) + "公里");
                    } else {
                        holder.distanceText.setText(driveRoute.getDistance() + "米");
                    }
                }
                break;
            }

            default:
                break;
        }
        // The position is stored under the `ib_return` key so that `onClick` can tell which row
        // was tapped; the holder stays in the untagged slot.
        convertView.setTag(R.id.ib_return, position);
        convertView.setOnClickListener(this);


        return convertView;
    }

    /**
     * Holds the views of one route row; the divider and walking distance are used only for
     * transit.
     */
    private class RouteLineHolder {

        TextView lineText; // 驾车则为主要路线方向
        TextView timeText;
        TextView distanceText; // 公交距离为总距离。步行为全程距离
        View dividerView;
        TextView walkingDistanceText; // 公交才有


        public RouteLineHolder(View convertView) {

            lineText = (TextView) convertView.findViewById(R.id.tv_route_line);
            timeText = (TextView) convertView.findViewById(R.id.tv_route_time);
            distanceText = (TextView) convertView.findViewById(R.id.tv_route_distance);
            dividerView = convertView.findViewById(R.id.view_vertical);
            walkingDistanceText = (TextView) convertView.findViewById(R.id.tv_route_walking_distance);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(context, StoreDetailMapNewActivity.class);
        // `FLAG_ACTIVITY_NEW_TASK` lets `startActivity` run from a context that is not an
        // Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        switch (routeType) {
            case WalkingRoute:
                intent.putExtra("RouteType", RouteType.WalkingRoute);
                break;
            case TransitRoute:
                intent.putExtra("RouteType", RouteType.TransitRoute);
                break;
            case DrivingRoute:
                intent.putExtra("RouteType", RouteType.DrivingRoute);
                break;
            default:
                break;
        }

        // The activity starts only when the tapped view carries a position; views bound by
        // `getView` always do.
        if (v.getTag(R.id.ib_return) != null) {
            intent.putExtra("Position", (Integer) v.getTag(R.id.ib_return));
            context.startActivity(intent);
        }

    }

}
