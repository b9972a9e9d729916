/*
 * Maps an icon name to a 24 by 24 vector image, and picks a theme-dependent color from one of two
 * fixed palettes. iconForName matches the exact name in a switch, and there are two kinds of case.
 * Some names are handed to another class's icon() method. The rest build the image here: they
 * trace path commands into a PathBuilder, add its nodes as one path with a solid black brush, and
 * store the result in a static field on a holder class, so each later call returns that same
 * object. A null or unmatched name gets FallbackIcon.icon(). pickColor reads lightColors or
 * darkColors, which the static initializer fills once when the class loads, and wraps the index
 * into the list's range.
 */
package unnamed;

import java.util.List;

/**
 * Has only static members and is abstract, so callers use it through IconCatalog.iconForName and
 * IconCatalog.pickColor rather than an instance.
 */
public abstract class IconCatalog {

    /**
     * Twelve Color entries for the light theme, assigned once in the static initializer below. The
     * list is raw, so pickColor casts each element back to Color when it reads it.
     */
    public static final List lightColors;
    /**
     * Twelve Color entries for the dark theme, in the same positional order as lightColors. A
     * given index therefore picks the same slot in either palette.
     */
    public static final List darkColors;

    /**
     * Returns the image for name in one of three ways: a cached or freshly built inline image, the
     * result of a delegated icon() call, or the fallback icon when no case matches. Matching uses
     * String.equals, so it is case-sensitive: "Tools" or " tools" falls through to the default.
     */
    public static ImageVector iconForName(String name) {
        // A switch on a String throws NullPointerException when the value is null, so null must be
        // routed to the fallback before the switch is reached.
        if (name == null) {
            return FallbackIcon.icon();
        }
        // Declared once outside the switch, so each inline-building case can reuse it along with
        // builder, path, pathNodes and pathVal. Every case returns, so no value carries over from
        // one case to the next.
        ImageVector image;
        switch (name) {
            case "tools":
                // The first call finds null here and builds the image. Each later call returns the
                // stored object, so the path work below runs at most once per holder field,
                // barring concurrent first calls.
                image = ToolsIcon.cachedBuild;
                if (image != null) return image;
                // The builder gets the image name and a 24 by 24 size. Every path coordinate below
                // lies roughly inside that 0 to 24 box.
                ImageVectorBuilder builder = new ImageVectorBuilder(
                        "Filled.Build", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96
                );
                int fillColor = PathFillType.NonZero;

                PathBuilder path = new PathBuilder((byte) 0);
                // moveTo and lineTo take absolute coordinates. The Relative variants add their
                // offsets to the current point, so reordering commands changes every later
                // relative point.
                path.moveTo(22.7f, 19.0f);
                // Starting from (22.7, 19.0), the offset (-9.1, -9.1) puts the current point at
                // (13.6, 9.9).
                path.lineToRelative(-9.1f, -9.1f);
                // All six numbers are offsets from the current point: two control points, then the
                // end point. The end here is (13.6 - 1.5, 9.9 - 6.9) = (12.1, 3.0).
                path.curveToRelative(0.9f, -2.3f, 0.4f, -5.0f, -1.5f, -6.9f);
                path.curveToRelative(-2.0f, -2.0f, -5.0f, -2.4f, -7.4f, -1.3f);
                path.lineTo(9.0f, 6.0f);
                path.lineTo(6.0f, 9.0f);
                path.lineTo(1.6f, 4.7f);
                // curveTo, unlike curveToRelative, takes absolute control and end points. The
                // curve ends at (2.9, 12.1) regardless of where the pen was.
                path.curveTo(0.4f, 7.1f, 0.9f, 10.1f, 2.9f, 12.1f);
                path.curveToRelative(1.9f, 1.9f, 4.6f, 2.4f, 6.9f, 1.5f);
                path.lineToRelative(9.1f, 9.1f);
                path.curveToRelative(0.4f, 0.4f, 1.0f, 0.4f, 1.4f, 0.0f);
                path.lineToRelative(2.3f, -2.3f);
                path.curveToRelative(0.5f, -0.4f, 0.5f, -1.1f, 0.1f, -1.4f);
                // close ends the subpath by joining the current point back to the last moveTo
                // point, (22.7, 19.0).
                path.close();

                // Read only after every command has been issued, so the node list holds the
                // complete outline.
                List pathNodes = path.nodes;

                // Each inline icon is drawn with a single solid black brush.
                SolidBrush pathVal = new SolidBrush(Color.Black);
                // Adds all subpaths as one path entry, so every closed outline in pathNodes is
                // filled together with the same brush.
                ImageVectorBuilder.addPath(builder, pathNodes, pathVal);
                // The image is stored only after build returns. If building throws, the field
                // stays null and the next call tries again.
                image = builder.build();
                ToolsIcon.cachedBuild = image;
                return image;
            case "shield":
                // Delegates to another class; any caching for this name happens there, not here.
                return ShieldIcon.icon();
            case "heart":
                // Uses its own holder field, so the heart and tools images are cached
                // independently.
                image = HeartIcon.cachedHeart;
                if (image != null) return image;
                builder = new ImageVectorBuilder(
                        "Filled.Favorite", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96
                );
                fillColor = PathFillType.NonZero;

                path = new PathBuilder((byte) 0);
                path.moveTo(12.0f, 21.35f);
                // From (12.0, 21.35), the offset (-1.45, -1.32) lands at (10.55, 20.03).
                path.lineToRelative(-1.45f, -1.32f);
                path.curveTo(5.4f, 15.36f, 2.0f, 12.28f, 2.0f, 8.5f);
                path.curveTo(2.0f, 5.42f, 4.42f, 3.0f, 7.5f, 3.0f);
                path.curveToRelative(1.74f, 0.0f, 3.41f, 0.81f, 4.5f, 2.09f);
                path.curveTo(13.09f, 3.81f, 14.76f, 3.0f, 16.5f, 3.0f);
                path.curveTo(19.58f, 3.0f, 22.0f, 5.42f, 22.0f, 8.5f);
                path.curveToRelative(0.0f, 3.78f, -3.4f, 6.86f, -8.55f, 11.54f);
                // Returns explicitly to the starting point (12.0, 21.35) before close, so the
                // closing segment has zero length.
                path.lineTo(12.0f, 21.35f);
                path.close();

                pathNodes = path.nodes;

                pathVal = new SolidBrush(Color.Black);
                ImageVectorBuilder.addPath(builder, pathNodes, pathVal);
                image = builder.build();
                HeartIcon.cachedHeart = image;
                return image;
            case "cart":
                return CartIcon.icon();
            case "car":
                return CarIcon.icon();
            case "home":
                return HomeIcon.icon();
            case "pharmacy":
                return PharmacyIcon.icon();
            case "shirt":
                image = CheckroomIcon.cachedCheckroom;
                if (image != null) return image;
                builder = new ImageVectorBuilder(
                        "Filled.Checkroom", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96
                );
                fillColor = PathFillType.NonZero;

                path = new PathBuilder((byte) 0);
                // Two subpaths follow: the outer outline up to the first close, then a separate
                // triangle starting at (6.0, 18.0).
                path.moveTo(21.6f, 18.2f);
                path.lineTo(13.0f, 11.75f);
                path.verticalLineToRelative(-0.91f);
                path.curveToRelative(1.65f, -0.49f, 2.8f, -2.17f, 2.43f, -4.05f);
                path.curveToRelative(-0.26f, -1.31f, -1.3f, -2.4f, -2.61f, -2.7f);
                path.curveTo(10.54f, 3.57f, 8.5f, 5.3f, 8.5f, 7.5f);
                path.horizontalLineToRelative(2.0f);
                path.curveTo(10.5f, 6.67f, 11.17f, 6.0f, 12.0f, 6.0f);
                // quadToRelative takes one control point and an end point, both as offsets. From
                // (12.0, 6.0) the end is (13.5, 7.5).
                path.quadToRelative(1.5f, 0.67f, 1.5f, 1.5f);
                path.curveToRelative(0.0f, 0.84f, -0.69f, 1.52f, -1.53f, 1.5f);
                path.curveTo(11.43f, 8.99f, 11.0f, 9.45f, 11.0f, 9.99f);
                path.verticalLineToRelative(1.76f);
                path.lineTo(2.4f, 18.2f);
                path.curveTo(1.63f, 18.78f, 2.04f, 20.0f, 3.0f, 20.0f);
                // Two equal horizontal steps of 9 move the pen from (3.0, 20.0) to (12.0, 20.0)
                // and then to (21.0, 20.0).
                path.horizontalLineToRelative(9.0f);
                path.horizontalLineToRelative(9.0f);
                path.curveTo(21.96f, 20.0f, 22.37f, 18.78f, 21.6f, 18.2f);
                path.close();
                // The triangle runs (6, 18) to (12, 13.5) to (18, 18), and horizontalLineTo(6.0)
                // brings it back along y = 18.
                path.moveTo(6.0f, 18.0f);
                path.lineToRelative(6.0f, -4.5f);
                path.lineToRelative(6.0f, 4.5f);
                path.horizontalLineTo(6.0f);
                path.close();

                pathNodes = path.nodes;

                pathVal = new SolidBrush(Color.Black);
                ImageVectorBuilder.addPath(builder, pathNodes, pathVal);
                image = builder.build();
                CheckroomIcon.cachedCheckroom = image;
                return image;
            case "receipt":
                image = ReceiptIcon.cachedReceipt;
                if (image != null) return image;
                builder = new ImageVectorBuilder(
                        "Filled.Receipt", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96
                );
                fillColor = PathFillType.NonZero;

                path = new PathBuilder((byte) 0);
                // The first three subpaths are 12 by 2 rectangles; this one spans x 6 to 18 and y
                // 15 to 17, ending back at (18, 17) before close.
                path.moveTo(18.0f, 17.0f);
                path.lineTo(6.0f, 17.0f);
                path.verticalLineToRelative(-2.0f);
                path.horizontalLineToRelative(12.0f);
                path.verticalLineToRelative(2.0f);
                path.close();
                path.moveTo(18.0f, 13.0f);
                path.lineTo(6.0f, 13.0f);
                path.verticalLineToRelative(-2.0f);
                path.horizontalLineToRelative(12.0f);
                path.verticalLineToRelative(2.0f);
                path.close();
                path.moveTo(18.0f, 9.0f);
                path.lineTo(6.0f, 9.0f);
                path.lineTo(6.0f, 7.0f);
                path.horizontalLineToRelative(12.0f);
                path.verticalLineToRelative(2.0f);
                path.close();
                // The outer outline alternates between y 22 and y 20.5 every 1.5 units of x along
                // the bottom. For example, (3, 22) goes to (4.5, 20.5), then back to (6, 22). It
                // alternates between y 2 and y 3.5 along the top, then joins through x = 3 with
                // the 20-unit vertical step.
                path.moveTo(3.0f, 22.0f);
                path.lineToRelative(1.5f, -1.5f);
                path.lineTo(6.0f, 22.0f);
                path.lineToRelative(1.5f, -1.5f);
                path.lineTo(9.0f, 22.0f);
                path.lineToRelative(1.5f, -1.5f);
                path.lineTo(12.0f, 22.0f);
                path.lineToRelative(1.5f, -1.5f);
                path.lineTo(15.0f, 22.0f);
                path.lineToRelative(1.5f, -1.5f);
                path.lineTo(18.0f, 22.0f);
                path.lineToRelative(1.5f, -1.5f);
                path.lineTo(21.0f, 22.0f);
                path.lineTo(21.0f, 2.0f);
                path.lineToRelative(-1.5f, 1.5f);
                path.lineTo(18.0f, 2.0f);
                path.lineToRelative(-1.5f, 1.5f);
                path.lineTo(15.0f, 2.0f);
                path.lineToRelative(-1.5f, 1.5f);
                path.lineTo(12.0f, 2.0f);
                path.lineToRelative(-1.5f, 1.5f);
                path.lineTo(9.0f, 2.0f);
                path.lineTo(7.5f, 3.5f);
                path.lineTo(6.0f, 2.0f);
                path.lineTo(4.5f, 3.5f);
                path.lineTo(3.0f, 2.0f);
                path.verticalLineToRelative(20.0f);
                path.close();

                pathNodes = path.nodes;

                pathVal = new SolidBrush(Color.Black);
                ImageVectorBuilder.addPath(builder, pathNodes, pathVal);
                image = builder.build();
                ReceiptIcon.cachedReceipt = image;
                return image;
            case "book":
                return BookIcon.icon();
            case "train":
                // Shares the holder class TransportIcons with the "devices" case, but each name
                // uses a separate field, so neither overwrites the other's image.
                image = TransportIcons.cachedTrain;
                if (image != null) return image;
                builder = new ImageVectorBuilder("Filled.Train", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                fillColor = PathFillType.NonZero;

                // Starts the path through PathBuilders.startAt with (12.0, 2.0). The first
                // relative curve is then measured from the point that call leaves current.
                path = PathBuilders.startAt(12.0f, 2.0f);
                path.curveToRelative(-4.0f, 0.0f, -8.0f, 0.5f, -8.0f, 4.0f);
                path.verticalLineToRelative(9.5f);
                path.curveTo(4.0f, 17.43f, 5.57f, 19.0f, 7.5f, 19.0f);
                path.lineTo(6.0f, 20.5f);
                path.verticalLineToRelative(0.5f);
                path.horizontalLineToRelative(2.23f);
                path.lineToRelative(2.0f, -2.0f);
                path.lineTo(14.0f, 19.0f);
                path.lineToRelative(2.0f, 2.0f);
                path.horizontalLineToRelative(2.0f);
                path.verticalLineToRelative(-0.5f);
                path.lineTo(16.5f, 19.0f);
                path.curveToRelative(1.93f, 0.0f, 3.5f, -1.57f, 3.5f, -3.5f);
                path.lineTo(20.0f, 6.0f);
                path.curveToRelative(0.0f, -3.5f, -3.58f, -4.0f, -8.0f, -4.0f);
                path.close();
                // Four more subpaths follow, each opened with its own moveTo and ended with close,
                // so each one is a separate closed outline inside the first.
                path.moveTo(7.5f, 17.0f);
                path.curveToRelative(-0.83f, 0.0f, -1.5f, -0.67f, -1.5f, -1.5f);
                path.quadTo(6.67f, 14.0f, 7.5f, 14.0f);
                // From (7.5, 14.0), both quad points are offsets: the control point is at (9.0,
                // 14.67) and the end is at (9.0, 15.5).
                path.quadToRelative(1.5f, 0.67f, 1.5f, 1.5f);
                path.quadTo(8.33f, 17.0f, 7.5f, 17.0f);
                path.close();
                path.moveTo(11.0f, 10.0f);
                path.lineTo(6.0f, 10.0f);
                path.lineTo(6.0f, 6.0f);
                path.horizontalLineToRelative(5.0f);
                path.verticalLineToRelative(4.0f);
                path.close();
                path.moveTo(13.0f, 10.0f);
                path.lineTo(13.0f, 6.0f);
                path.horizontalLineToRelative(5.0f);
                path.verticalLineToRelative(4.0f);
                path.horizontalLineToRelative(-5.0f);
                path.close();
                path.moveTo(16.5f, 17.0f);
                path.curveToRelative(-0.83f, 0.0f, -1.5f, -0.67f, -1.5f, -1.5f);
                path.quadToRelative(0.67f, -1.5f, 1.5f, -1.5f);
                path.quadToRelative(1.5f, 0.67f, 1.5f, 1.5f);
                path.quadToRelative(-0.67f, 1.5f, -1.5f, 1.5f);
                path.close();

                pathNodes = path.nodes;

                pathVal = new SolidBrush(Color.Black);
                ImageVectorBuilder.addPath(builder, pathNodes, pathVal);
                image = builder.build();
                TransportIcons.cachedTrain = image;
                return image;
            case "fuel":
                return FuelIcon.icon();
            case "tag":
                return TagIcon.icon();
            case "bolt":
                return BoltIcon.icon();
            case "gift":
                return GiftIcon.icon();
            case "fitness":
                return FitnessIcon.icon();
            case "movie":
                image = MovieIcon.cachedMovie;
                if (image != null) return image;
                // Built the same way as the cases above, with its own name string and its own
                // holder field.
                builder = new ImageVectorBuilder("Filled.Movie", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                fillColor = PathFillType.NonZero;

                path = new PathBuilder((byte) 0);
                path.moveTo(18.0f, 4.0f);
                path.lineToRelative(2.0f, 4.0f);
                // From (20, 8), the step -3 gives (17, 8). The next lineToRelative(-2, -4) then
                // reaches (15, 4). This stepping pattern repeats leftward along the top edge until
                // horizontalLineTo(4.0).
                path.horizontalLineToRelative(-3.0f);
                path.lineToRelative(-2.0f, -4.0f);
                path.horizontalLineToRelative(-2.0f);
                path.lineToRelative(2.0f, 4.0f);
                path.horizontalLineToRelative(-3.0f);
                path.lineToRelative(-2.0f, -4.0f);
                path.horizontalLineTo(8.0f);
                path.lineToRelative(2.0f, 4.0f);
                path.horizontalLineTo(7.0f);
                path.lineTo(5.0f, 4.0f);
                path.horizontalLineTo(4.0f);
                path.curveToRelative(-1.1f, 0.0f, -1.99f, 0.9f, -1.99f, 2.0f);
                path.lineTo(2.0f, 18.0f);
                path.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
                path.horizontalLineToRelative(16.0f);
                path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                // verticalLineTo is absolute in y and keeps x. From (22, 18) it goes straight to
                // (22, 4), and the final -4 step returns to the start at (18, 4).
                path.verticalLineTo(4.0f);
                path.horizontalLineToRelative(-4.0f);
                path.close();

                pathNodes = path.nodes;

                pathVal = new SolidBrush(Color.Black);
                ImageVectorBuilder.addPath(builder, pathNodes, pathVal);
                image = builder.build();
                MovieIcon.cachedMovie = image;
                return image;
            case "flight":
                return FlightIcon.icon();
            case "parking":
                return ParkingIcon.icon();
            case "coffee":
                // Delegates with a method call, unlike the neighbouring cases, which call icon()
                // on a holder class.
                return LocalCafeIconKt.getLocalCafe();
            case "wine":
                // Delegates to RowScopeHelper.icon() for this name; what it returns is defined in
                // that class.
                return RowScopeHelper.icon();
            case "restaurant":
                return RestaurantIcon.icon();
            case "hotel":
                image = HotelIcon.cachedHotel;
                if (image != null) return image;
                builder = new ImageVectorBuilder("Filled.Hotel", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                fillColor = PathFillType.NonZero;

                // The first subpath is a closed curved shape that begins and ends at (7.0, 13.0).
                // The second, from (19.0, 7.0), is a separate outline.
                path = PathBuilders.startAt(7.0f, 13.0f);
                path.curveToRelative(1.66f, 0.0f, 3.0f, -1.34f, 3.0f, -3.0f);
                path.quadTo(8.66f, 7.0f, 7.0f, 7.0f);
                path.quadToRelative(-3.0f, 1.34f, -3.0f, 3.0f);
                path.quadToRelative(1.34f, 3.0f, 3.0f, 3.0f);
                path.close();
                path.moveTo(19.0f, 7.0f);
                path.horizontalLineToRelative(-8.0f);
                path.verticalLineToRelative(7.0f);
                path.lineTo(3.0f, 14.0f);
                path.lineTo(3.0f, 5.0f);
                path.lineTo(1.0f, 5.0f);
                path.verticalLineToRelative(15.0f);
                path.horizontalLineToRelative(2.0f);
                path.verticalLineToRelative(-3.0f);
                path.horizontalLineToRelative(18.0f);
                path.verticalLineToRelative(3.0f);
                path.horizontalLineToRelative(2.0f);
                path.verticalLineToRelative(-9.0f);
                path.curveToRelative(0.0f, -2.21f, -1.79f, -4.0f, -4.0f, -4.0f);
                path.close();

                pathNodes = path.nodes;

                pathVal = new SolidBrush(Color.Black);
                ImageVectorBuilder.addPath(builder, pathNodes, pathVal);
                image = builder.build();
                HotelIcon.cachedHotel = image;
                return image;
            case "school":
                return SchoolIcon.icon();
            case "smoking":
                // Delegates to CollectionsUtil.smokingIcon() rather than to a dedicated icon
                // class.
                return CollectionsUtil.smokingIcon();
            case "gavel":
                return GavelIcon.icon();
            case "pill":
                return PillIcon.icon();
            case "phone":
                image = PhoneIcon.cachedPhone;
                if (image != null) return image;
                builder = new ImageVectorBuilder("Filled.Phone", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                fillColor = PathFillType.NonZero;

                // A single closed outline. Its relative curves each end at offsets such as (6.59,
                // 6.59) from the previous point, so the outline only meets its start if every
                // command stays in this order.
                path = PathBuilders.startAt(6.62f, 10.79f);
                path.curveToRelative(1.44f, 2.83f, 3.76f, 5.14f, 6.59f, 6.59f);
                path.lineToRelative(2.2f, -2.2f);
                path.curveToRelative(0.27f, -0.27f, 0.67f, -0.36f, 1.02f, -0.24f);
                path.curveToRelative(1.12f, 0.37f, 2.33f, 0.57f, 3.57f, 0.57f);
                path.curveToRelative(0.55f, 0.0f, 1.0f, 0.45f, 1.0f, 1.0f);
                path.verticalLineTo(20.0f);
                path.curveToRelative(0.0f, 0.55f, -0.45f, 1.0f, -1.0f, 1.0f);
                path.curveToRelative(-9.39f, 0.0f, -17.0f, -7.61f, -17.0f, -17.0f);
                path.curveToRelative(0.0f, -0.55f, 0.45f, -1.0f, 1.0f, -1.0f);
                path.horizontalLineToRelative(3.5f);
                path.curveToRelative(0.55f, 0.0f, 1.0f, 0.45f, 1.0f, 1.0f);
                path.curveToRelative(0.0f, 1.25f, 0.2f, 2.45f, 0.57f, 3.57f);
                path.curveToRelative(0.11f, 0.35f, 0.03f, 0.74f, -0.25f, 1.02f);
                path.lineToRelative(-2.2f, 2.2f);
                path.close();

                pathNodes = path.nodes;

                pathVal = new SolidBrush(Color.Black);
                ImageVectorBuilder.addPath(builder, pathNodes, pathVal);
                image = builder.build();
                PhoneIcon.cachedPhone = image;
                return image;
            case "wifi":
                image = DefaultTheme.cachedWifi;
                if (image != null) return image;
                builder = new ImageVectorBuilder("Filled.Wifi", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                fillColor = PathFillType.NonZero;

                path = new PathBuilder((byte) 0);
                // Three separate closed subpaths: an outer arc band from (1, 9), a small piece
                // from (9, 17), and a middle band from (5, 13).
                path.moveTo(1.0f, 9.0f);
                path.lineToRelative(2.0f, 2.0f);
                path.curveToRelative(4.97f, -4.97f, 13.03f, -4.97f, 18.0f, 0.0f);
                path.lineToRelative(2.0f, -2.0f);
                path.curveTo(16.93f, 2.93f, 7.08f, 2.93f, 1.0f, 9.0f);
                path.close();
                path.moveTo(9.0f, 17.0f);
                path.lineToRelative(3.0f, 3.0f);
                path.lineToRelative(3.0f, -3.0f);
                // From (15, 17), the end offset (-6.0, 0.0) lands at (9, 17), the subpath's start,
                // before close.
                path.curveToRelative(-1.65f, -1.66f, -4.34f, -1.66f, -6.0f, 0.0f);
                path.close();
                path.moveTo(5.0f, 13.0f);
                path.lineToRelative(2.0f, 2.0f);
                path.curveToRelative(2.76f, -2.76f, 7.24f, -2.76f, 10.0f, 0.0f);
                path.lineToRelative(2.0f, -2.0f);
                path.curveTo(15.14f, 9.14f, 8.87f, 9.14f, 5.0f, 13.0f);
                path.close();

                pathNodes = path.nodes;

                pathVal = new SolidBrush(Color.Black);
                ImageVectorBuilder.addPath(builder, pathNodes, pathVal);
                image = builder.build();
                DefaultTheme.cachedWifi = image;
                return image;
            case "percent":
                return PercentIcon.icon();
            case "palette":
                return PaletteIcon.icon();
            case "bank":
                return BankIcon.icon();
            case "child":
                return ChildIcon.icon();
            case "devices":
                // Stored in TransportIcons.cachedDevices, a separate field from cachedTrain on the
                // same holder.
                image = TransportIcons.cachedDevices;
                if (image != null) return image;
                builder = new ImageVectorBuilder("Filled.Devices", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                fillColor = PathFillType.NonZero;

                path = new PathBuilder((byte) 0);
                // From (4, 6), the horizontal step of 18 reaches (22, 6). The next two lineTo
                // calls go to (22, 4) and back to (4, 4).
                path.moveTo(4.0f, 6.0f);
                path.horizontalLineToRelative(18.0f);
                path.lineTo(22.0f, 4.0f);
                path.lineTo(4.0f, 4.0f);
                path.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
                path.verticalLineToRelative(11.0f);
                path.lineTo(0.0f, 17.0f);
                path.verticalLineToRelative(3.0f);
                path.horizontalLineToRelative(14.0f);
                path.verticalLineToRelative(-3.0f);
                path.lineTo(4.0f, 17.0f);
                path.lineTo(4.0f, 6.0f);
                path.close();
                path.moveTo(23.0f, 8.0f);
                path.horizontalLineToRelative(-6.0f);
                path.curveToRelative(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f);
                path.verticalLineToRelative(10.0f);
                path.curveToRelative(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f);
                path.horizontalLineToRelative(6.0f);
                path.curveToRelative(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f);
                path.lineTo(24.0f, 9.0f);
                path.curveToRelative(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f);
                path.close();
                // The third subpath is a 4 by 7 rectangle from (22, 17) back to (22, 17), nested
                // inside the second subpath's outline.
                path.moveTo(22.0f, 17.0f);
                path.horizontalLineToRelative(-4.0f);
                path.verticalLineToRelative(-7.0f);
                path.horizontalLineToRelative(4.0f);
                path.verticalLineToRelative(7.0f);
                path.close();

                pathNodes = path.nodes;

                pathVal = new SolidBrush(Color.Black);
                ImageVectorBuilder.addPath(builder, pathNodes, pathVal);
                image = builder.build();
                TransportIcons.cachedDevices = image;
                return image;
            case "key":
                return KeyIcon.icon();
            case "undo":
                return UndoIcon.icon();
            case "chart":
                image = ShowChartIcon.cachedChart;
                if (image != null) return image;
                builder = new ImageVectorBuilder("Filled.ShowChart", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                fillColor = PathFillType.NonZero;

                path = new PathBuilder((byte) 0);
                // One closed polyline. From (3.5, 18.49), the step (6.0, -6.01) reaches (9.5,
                // 12.48), then (4.0, 4.0) reaches (13.5, 16.48).
                path.moveTo(3.5f, 18.49f);
                path.lineToRelative(6.0f, -6.01f);
                path.lineToRelative(4.0f, 4.0f);
                path.lineTo(22.0f, 6.92f);
                path.lineToRelative(-1.41f, -1.41f);
                path.lineToRelative(-7.09f, 7.97f);
                path.lineToRelative(-4.0f, -4.0f);
                // lineTo(2.0, 16.99) is absolute, and close then returns from there to (3.5,
                // 18.49).
                path.lineTo(2.0f, 16.99f);
                path.close();

                pathNodes = path.nodes;

                pathVal = new SolidBrush(Color.Black);
                ImageVectorBuilder.addPath(builder, pathNodes, pathVal);
                image = builder.build();
                ShowChartIcon.cachedChart = image;
                return image;
            case "volunteer":
            // Both "volunteer" and "support" reach this return, because the empty "volunteer" case
            // falls through.
            case "support":
                return VolunteerIcon.icon();
            case "pets":
                return PetsIcon.icon();
            case "star":
                return StarIcon.icon();
            case "wallet":
                return WalletIcon.icon();
            case "elder":
                return ElderIcon.icon();
            case "water":
                image = WaterIcon.cachedWater;
                if (image != null) return image;
                builder = new ImageVectorBuilder("Filled.Water", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                fillColor = PathFillType.NonZero;

                path = new PathBuilder((byte) 0);
                // This subpath only moves between x 21.98 and 22.0 along y 14, so it encloses no
                // area before close.
                path.moveTo(21.98f, 14.0f);
                path.horizontalLineTo(22.0f);
                path.horizontalLineTo(21.98f);
                path.close();
                path.moveTo(5.35f, 13.0f);
                // Each curveToRelative advances x by 3.33 and moves y up or down by 1.0 in turn.
                // Five of them take x from 5.35 to about 22.0 along the lower edge of this band.
                path.curveToRelative(1.19f, 0.0f, 1.42f, 1.0f, 3.33f, 1.0f);
                path.curveToRelative(1.95f, 0.0f, 2.09f, -1.0f, 3.33f, -1.0f);
                path.curveToRelative(1.19f, 0.0f, 1.42f, 1.0f, 3.33f, 1.0f);
                path.curveToRelative(1.95f, 0.0f, 2.09f, -1.0f, 3.33f, -1.0f);
                path.curveToRelative(1.19f, 0.0f, 1.4f, 0.98f, 3.31f, 1.0f);
                // The rise of -2 and the mirrored curves that follow trace the upper edge back
                // leftward. curveTo(…, 2.0, 12.0) lands at x = 2.0, and the final absolute curve
                // rejoins (5.35, 13.0).
                path.verticalLineToRelative(-2.0f);
                path.curveToRelative(-1.19f, 0.0f, -1.42f, -1.0f, -3.33f, -1.0f);
                path.curveToRelative(-1.95f, 0.0f, -2.09f, 1.0f, -3.33f, 1.0f);
                path.curveToRelative(-1.19f, 0.0f, -1.42f, -1.0f, -3.33f, -1.0f);
                path.curveToRelative(-1.95f, 0.0f, -2.09f, 1.0f, -3.33f, 1.0f);
                path.curveToRelative(-1.19f, 0.0f, -1.42f, -1.0f, -3.33f, -1.0f);
                path.curveTo(3.38f, 11.0f, 3.24f, 12.0f, 2.0f, 12.0f);
                path.verticalLineToRelative(2.0f);
                path.curveTo(3.9f, 14.0f, 4.17f, 13.0f, 5.35f, 13.0f);
                path.close();
                path.moveTo(18.67f, 15.0f);
                path.curveToRelative(-1.95f, 0.0f, -2.09f, 1.0f, -3.33f, 1.0f);
                path.curveToRelative(-1.19f, 0.0f, -1.42f, -1.0f, -3.33f, -1.0f);
                path.curveToRelative(-1.95f, 0.0f, -2.1f, 1.0f, -3.34f, 1.0f);
                path.curveToRelative(-1.24f, 0.0f, -1.38f, -1.0f, -3.33f, -1.0f);
                path.curveToRelative(-1.95f, 0.0f, -2.1f, 1.0f, -3.34f, 1.0f);
                path.verticalLineToRelative(2.0f);
                path.curveToRelative(1.95f, 0.0f, 2.11f, -1.0f, 3.34f, -1.0f);
                path.curveToRelative(1.24f, 0.0f, 1.38f, 1.0f, 3.33f, 1.0f);
                path.curveToRelative(1.95f, 0.0f, 2.1f, -1.0f, 3.34f, -1.0f);
                path.curveToRelative(1.19f, 0.0f, 1.42f, 1.0f, 3.33f, 1.0f);
                path.curveToRelative(1.94f, 0.0f, 2.09f, -1.0f, 3.33f, -1.0f);
                path.curveToRelative(1.19f, 0.0f, 1.42f, 1.0f, 3.33f, 1.0f);
                path.verticalLineToRelative(-2.0f);
                path.curveTo(20.76f, 16.0f, 20.62f, 15.0f, 18.67f, 15.0f);
                path.close();
                path.moveTo(5.35f, 9.0f);
                path.curveToRelative(1.19f, 0.0f, 1.42f, 1.0f, 3.33f, 1.0f);
                path.curveToRelative(1.95f, 0.0f, 2.09f, -1.0f, 3.33f, -1.0f);
                path.curveToRelative(1.19f, 0.0f, 1.42f, 1.0f, 3.33f, 1.0f);
                path.curveToRelative(1.95f, 0.0f, 2.09f, -1.0f, 3.33f, -1.0f);
                path.curveToRelative(1.19f, 0.0f, 1.4f, 0.98f, 3.31f, 1.0f);
                // verticalLineTo(8.0) is absolute, unlike the relative -2 step in the first band.
                // Both start from y about 10, so both reach y 8.
                path.verticalLineTo(8.0f);
                path.curveToRelative(-1.19f, 0.0f, -1.42f, -1.0f, -3.33f, -1.0f);
                path.curveToRelative(-1.95f, 0.0f, -2.09f, 1.0f, -3.33f, 1.0f);
                path.curveToRelative(-1.19f, 0.0f, -1.42f, -1.0f, -3.33f, -1.0f);
                path.curveTo(10.04f, 7.0f, 9.9f, 8.0f, 8.66f, 8.0f);
                path.curveTo(7.47f, 8.0f, 7.24f, 7.0f, 5.33f, 7.0f);
                path.curveTo(3.38f, 7.0f, 3.24f, 8.0f, 2.0f, 8.0f);
                path.verticalLineToRelative(2.0f);
                path.curveTo(3.9f, 10.0f, 4.17f, 9.0f, 5.35f, 9.0f);
                path.close();

                pathNodes = path.nodes;

                pathVal = new SolidBrush(Color.Black);
                ImageVectorBuilder.addPath(builder, pathNodes, pathVal);
                image = builder.build();
                WaterIcon.cachedWater = image;
                return image;
            case "subscription":
                // The last inline case; it uses its own holder field like the others.
                image = SubscriptionsIcon.cachedSubscriptions;
                if (image != null) return image;
                builder = new ImageVectorBuilder("Filled.Subscriptions", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                fillColor = PathFillType.NonZero;

                path = new PathBuilder((byte) 0);
                path.moveTo(20.0f, 8.0f);
                path.lineTo(4.0f, 8.0f);
                path.lineTo(4.0f, 6.0f);
                path.horizontalLineToRelative(16.0f);
                path.verticalLineToRelative(2.0f);
                path.close();
                // From (18, 2) to (6, 2), down 2 to (6, 4), right 12 to (18, 4), then lineTo back
                // to (18, 2).
                path.moveTo(18.0f, 2.0f);
                path.lineTo(6.0f, 2.0f);
                path.verticalLineToRelative(2.0f);
                path.horizontalLineToRelative(12.0f);
                path.lineTo(18.0f, 2.0f);
                path.close();
                path.moveTo(22.0f, 12.0f);
                path.verticalLineToRelative(8.0f);
                path.curveToRelative(0.0f, 1.1f, -0.9f, 2.0f, -2.0f, 2.0f);
                path.lineTo(4.0f, 22.0f);
                path.curveToRelative(-1.1f, 0.0f, -2.0f, -0.9f, -2.0f, -2.0f);
                path.verticalLineToRelative(-8.0f);
                path.curveToRelative(0.0f, -1.1f, 0.9f, -2.0f, 2.0f, -2.0f);
                path.horizontalLineToRelative(16.0f);
                path.curveToRelative(1.1f, 0.0f, 2.0f, 0.9f, 2.0f, 2.0f);
                path.close();
                // A triangle nested inside the previous rectangle. From (16, 16), the offset (-6,
                // -3.27) reaches (10, 12.73), the vertical step of 6.53 reaches (10, 19.26), and
                // then the line returns to (16, 16).
                path.moveTo(16.0f, 16.0f);
                path.lineToRelative(-6.0f, -3.27f);
                path.verticalLineToRelative(6.53f);
                path.lineTo(16.0f, 16.0f);
                path.close();

                pathNodes = path.nodes;

                pathVal = new SolidBrush(Color.Black);
                ImageVectorBuilder.addPath(builder, pathNodes, pathVal);
                image = builder.build();
                SubscriptionsIcon.cachedSubscriptions = image;
                return image;
            default:
                // Any name not listed above, including an empty string, gets the same fallback
                // icon as null.
                return FallbackIcon.icon();
        }
    }

    /**
     * Returns the packed long value of a palette color, chosen by index from the light or dark
     * list. A null index takes the position given by CollectionsUtil.lastIndex for the chosen
     * list, and any other integer is wrapped into range.
     */
    public static long pickColor(Integer index, Composer composer) {
        // The composer is used only to ask ThemeUtil whether the dark theme is active, which
        // selects the list.
        List list = ThemeUtil.isDarkTheme(composer) ? darkColors : lightColors;
        // Auto-unboxing a null Integer would throw, so the null case is checked before intValue is
        // called.
        int value = index != null ? index.intValue() : CollectionsUtil.lastIndex(list);
        // Both lists have twelve entries, so count is 12. In the line after this, Java's % keeps
        // the sign of the left operand. For example, -1 gives ((-1 % 12) + 12) % 12 = 11, and 25
        // gives ((25 % 12) + 12) % 12 = 1. A zero-length list would make % throw
        // ArithmeticException, which the twelve-entry lists avoid.
        int count = list.size();
        // wraps negative indexes back into the list's range
        int resolved = ((value % count) + count) % count;
        // The raw list element is cast back to Color, and its long value field is returned instead
        // of the Color object.
        return ((Color) list.get(resolved)).value;
    }

    static {
        // Runs once when the class loads, before any call can read the lists. Each packed number
        // is passed through ColorUtil.toColor and wrapped in a Color.
        List collection = CollectionsUtil.toList(
                new Color[] {
                        new Color(ColorUtil.toColor(4279203438L)),
                        new Color(ColorUtil.toColor(4290007817L)),
                        new Color(ColorUtil.toColor(4286456526L)),
                        new Color(ColorUtil.toColor(4280110808L)),
                        new Color(ColorUtil.toColor(4279137424L)),
                        new Color(ColorUtil.toColor(4288766471L)),
                        new Color(ColorUtil.toColor(4282595530L)),
                        new Color(ColorUtil.toColor(4290648157L)),
                        new Color(ColorUtil.toColor(4279599165L)),
                        new Color(ColorUtil.toColor(4290920716L)),
                        new Color(ColorUtil.toColor(4285343961L)),
                        new Color(ColorUtil.toColor(4282865001L))
                }
        );
        // The field is assigned only after the whole light list is built, so the final field is
        // set exactly once.
        lightColors = collection;
        // The local variable is reused for the dark list. lightColors already holds the first
        // list, so reassigning the local does not affect it.
        collection = CollectionsUtil.toList(
                new Color[] {
                        new Color(ColorUtil.toColor(4284410580L)),
                        new Color(ColorUtil.toColor(4294759245L)),
                        new Color(ColorUtil.toColor(4292392190L)),
                        new Color(ColorUtil.toColor(4287874557L)),
                        new Color(ColorUtil.toColor(4284999929L)),
                        new Color(ColorUtil.toColor(4294828103L)),
                        new Color(ColorUtil.toColor(4289049852L)),
                        new Color(ColorUtil.toColor(4294551764L)),
                        new Color(ColorUtil.toColor(4287033260L)),
                        new Color(ColorUtil.toColor(4294818420L)),
                        new Color(ColorUtil.toColor(4291081725L)),
                        new Color(ColorUtil.toColor(4291548641L))
                }
        );
        // Assigned last, after which both palettes are ready for pickColor.
        darkColors = collection;
    }
}
