/*
 * Describes a run of count consecutive channels that starts at a zero-based offset, with one label
 * for the whole range and one per channel. The nested types relabel the slots that carry the
 * monitor or USB pair.
 */
package lorviDex.inroute;

public class InRouteGroup {
	
	public final String label;
	public final int offset;
	public final int count;
	
	public InRouteGroup( String label, int offset, int count ) {
		this.label		= label;
		this.offset		= offset;
		this.count		= count;
	}
	
	public String getLabelFor( int idx ) {
		// Shown channel numbers are one-based: offset 8 with idx 2 gives "Local 11".
		return( label + " " + ( offset + idx + 1 ));
	}
	
	@Override
	public String toString( ) {
		return( label + " " + ( offset + 1 ) + "-" + ( offset + count ));
	}
	
	public static final class AuxOutItem extends InRouteGroup {
		public AuxOutItem( int groupIdx, int groupSize ) {
			super( "Aux out", groupIdx * groupSize, groupSize );
		}

		@Override
		public final String getLabelFor( int idx ) {
			final int truIdx	= offset + idx;
			// idx is turned into an absolute slot, so the monitor pair is found at 6 and 7
			// whatever the group size.
			if( truIdx == 6 ) return( "Mon L" );
			if( truIdx == 7 ) return( "Mon R" );
			return( super.getLabelFor( idx ));
		}

		@Override
		public final String toString( ) {
			// Groups that hold only the monitor pair read "Mon", or "Mon L" / "Mon R" for one slot.
			if( offset >= 6 ) return( count == 1 ? getLabelFor( 0 ) : "Mon" );
			String postfix = "";
			int end	= offset + count;
			// A range that runs past slot 6 is cut there and marked: offset 0 with count 8 reads
			// "Aux out 1-6/Mon".
			if( end > 6 ) {
				postfix		= "/Mon";
				end			= 6;
			}				
			return( "Aux out " + ( offset + 1 )  + "-" + end + postfix );
		}
	}
	
	public static final class UsbAuxItem extends InRouteGroup {
		private final int limit;
		
		public UsbAuxItem( String label, int limit ) {
			super( label, 0, 8 );
			this.limit	= limit;
		}
		
		@Override
		public final String toString( ) {
			return( label + " 1-" + limit );
		}
		
		@Override
		public final String getLabelFor( int idx ) {
			// The USB pair is checked before limit, so it wins even when limit is 8. With limit 4,
			// slots 4 and 5 read "Aux 5" and "Aux 6".
			if( idx == 6 ) return( "USB L" );
			if( idx == 7 ) return( "USB R" );
			if( idx < limit ) return( label + " " + ( idx + 1 ));
			else return( "Aux " + ( idx + 1 ));
		}
	}
}
