import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

// Storage class
class Database
{
	// List of database records
	Vector data = new Vector();
	
	void Add(String Name, int b, int real)
	{
		// Add person record
		data.addElement(new DatabaseItem(Name, b, real));
	}
	void Add(String Name, String email, int b, int real)
	{
		// Add person record
		data.addElement(new DatabaseItem(Name, email, b, real));
	}
	
	/**
	 * Records are appended to data, not replacing it; any exception stops loading but keeps those
	 * already added.
	 */
	void LoadRMS()
	{
		// Load records from the RecordStore
		try {
		RecordStore rs = RecordStore.openRecordStore("CCOUNTER.001", true); // open
		// Null filter and comparator leave the order undefined; Sort orders data by name.
		RecordEnumeration re = rs.enumerateRecords( null, null, false ); // Enumerate

		while ( re.hasNextElement() ) // Each record and read
		{
			// Getting record from RMS
			byte [] raw = rs.getRecord(re.nextRecordId());
			
			ByteArrayInputStream byin = new ByteArrayInputStream(raw); // Stream of bytes
			DataInputStream instream = new DataInputStream(byin); // Filter for a collection of data on bytes
			
			char carry;
			String name="";
			// Must mirror the write order in AddRMS; readChar consumes the two bytes writeChars
			// wrote per char.
			while ( (carry = instream.readChar()) !=  '|') // Find | and stop
				name +=carry; // Add char
			// The same reading mail
			String mail="";
			while ( (carry = instream.readChar()) !=  '|')
				mail +=carry;
			
			Add(name, mail, instream.readInt(), instream.readInt()); // Ready to add a record, read the b, real
			instream.close();
			byin.close();
		}
		rs.closeRecordStore(); // Close the record store
		rs=null;
		
		} catch (Exception e) {}
	}
	
	static void AddRMS(String Name, String src, int b, int real)
	{
		try {
		RecordStore rs = RecordStore.openRecordStore("CCOUNTER.001", true);
		RecordEnumeration re = rs.enumerateRecords( null, null, false );
		
		ByteArrayOutputStream outbyte=new ByteArrayOutputStream(); // A stream of bytes
		DataOutputStream outstream = new DataOutputStream(outbyte); // Filter for writing data as bytes
		
		
		// Each field is written as two-byte chars ending in '|', then two four-byte ints; "Al" and
		// "x" give (3+2)*2+8 = 18 bytes. A '|' inside Name or src would shift the fields when read
		// back.
		outstream.writeChars(Name+'|');
		outstream.writeChars(src+'|');
		outstream.writeInt(b);
		outstream.writeInt(real);
		outstream.close();
		
		// To bytes
		byte [] raw = outbyte.toByteArray();
		outbyte.close();
		
		rs.addRecord(raw,0,raw.length); // Now add the record in RMS
		rs.closeRecordStore();
		rs=null;
		} catch (Exception e) {}
	}
	
	// Returns true if a matching record was found and deleted, false otherwise
	static boolean DeleteRMS(String Name, int b, int real)
	{
		try {
		RecordStore rs = RecordStore.openRecordStore("CCOUNTER.001", true);
		RecordEnumeration re = rs.enumerateRecords( null, null, false );

		while ( re.hasNextElement() )
		{
			// Getting record from RMS
			int id = re.nextRecordId();
			byte [] raw = rs.getRecord(id);
			
			ByteArrayInputStream byin = new ByteArrayInputStream(raw);
			DataInputStream instream = new DataInputStream(byin);

			char carry;
			String name="";
			while ( (carry = instream.readChar()) !=  '|') 
				name +=carry; 
			// Skip the mail field
			while ( (carry = instream.readChar()) !=  '|')
				;
			int b2=instream.readInt();
			int real2=instream.readInt();
			// Only the first record matching name, b and real is deleted.
			if (Name.compareTo(name)==0 && b==b2 && real2==real)
			{
				rs.deleteRecord(id); 
				return true;
			}
			instream.close();
			byin.close();
		}
		rs.closeRecordStore(); 
		rs=null;
		
		} catch (Exception e) {}
		return false;
	}
	
	// Sort by Name
	void Sort()
	{
		DatabaseItem One=null;
		DatabaseItem Two=null;
		
		// With zero or one item the bound is at most zero and nothing is done.
		for (int i=0;i<data.size()-1;i++)
		{
			One=(DatabaseItem)data.elementAt(i);
			Two=(DatabaseItem)data.elementAt(i+1);
			if (One.name.compareTo(Two.name)>0)
			{
				data.setElementAt(Two, i);
				data.setElementAt(One, i+1);
				// Stepping back two, plus the loop's i++, rechecks the previous pair after a swap,
				// so a smaller name keeps moving down until in place.
				if (i>0) i-=2;
			}
		}
	}
};
