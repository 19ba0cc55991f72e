import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;

/**
 * Keeps game data in record store "DB01" as ints written through one buffered output stream.
 */
public final class RecordStorage
{
  private RecordStore recStore;
  ByteArrayOutputStream baos = new ByteArrayOutputStream();
  DataOutputStream dos = new DataOutputStream( baos );
  ByteArrayInputStream bais;
  DataInputStream dis;


  public RecordStorage()
  {
    // Three records holding -1 are made only when the device has no record stores at all; record
    // ids then start at 1.
    if ( RecordStore.listRecordStores() == null )
    {
      try
      {
        recStore = RecordStore.openRecordStore( "DB01", true );
        resetWriteBuffer();
        // -1 marks an empty slot, the same value readValue returns on a read error.
        writeValue( -1 );
        byte buffer[] = this.baos.toByteArray();
        recStore.addRecord( buffer, 0, buffer.length );
        recStore.addRecord( buffer, 0, buffer.length );
        recStore.addRecord( buffer, 0, buffer.length );
        recStore.closeRecordStore();
      }
      catch ( Exception ex )
      {//ошибка
      }
    }
  }

  public final void resetWriteBuffer()
  {
    // Must be called before writing a new record, or the old bytes are saved again in front of the
    // new ones.
    baos.reset();
  }

  // Функция Передачи данных - байт-массив
  public final void saveRecord( int recNum )
  {
    try
    {
      recStore = RecordStore.openRecordStore( "DB01", true );
      byte buffer[] = baos.toByteArray();
      recStore.setRecord( recNum, buffer, 0, buffer.length );
      recStore.closeRecordStore();
    }
    catch ( Exception ex )
    {//ошибка
    }
  }

  // Функция загрузка данных
  public final void loadRecord( int recNum )
  {
    try
    {
      // The store is not created here; a missing store or record leaves the previous stream in
      // place (at first none, which readValue reads as -1) and no error is raised.
      recStore = RecordStore.openRecordStore( "DB01", false );
      byte recData[] = recStore.getRecord( recNum );
      this.bais = new ByteArrayInputStream( recData );
      this.dis = new DataInputStream( this.bais );
      recStore.closeRecordStore();
    }
    catch ( Exception ex )
    {//ошибка
    }
  }

  // Запись целого числа
  public final void writeValue( int val )
  {
    try
    {
      this.dos.writeInt( val );
    }
    catch ( IOException ex )
    {//ошибка
    }
  }

  // Чтение целого числа
  public final int readValue()
  {
    int val = 0;
    try
    {
      val = this.dis.readInt();
    }
    catch ( Exception ex )
    {
      // -1 on end of data, a read error or no loaded record, so a stored -1 cannot be told from a
      // failure.
      val = -1;//ошибка
    }
    return val;
  }

}
