/*
 * Turns the age and height typed on the two previous forms into a daily calorie figure and shows
 * it in an alert. All the work happens in the constructor. It parses both fields through the CalcB
 * and CalcA chain, looks the value up in one of seven fixed tables chosen by age band, and builds
 * the message. Back returns to the height form.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

class CalcC implements CommandListener {
  
  MIDlet midlet;
  CalcB calcb;
  Display display;
  Alert text;
  private Command backCmd = new Command("Назад", Command.BACK, 2);
  /**
   * Each row holds 36 values, one per height from 145 to 180 inclusive, indexed by height - 145.
   * Rows kk1 to kk7 are the age bands picked below.
   */
  int[] kk1 = {1150, 1150, 1150, 1150, 1160, 1180, 1180, 1200, 1220, 1240, 1250, 1260, 1280, 1290, 1300, 1310, 1320, 1330, 1340, 1350, 1360, 1370, 1380, 1390, 1400, 1400, 1400, 1410, 1410, 1420, 1420, 1430, 1430, 1440, 1440, 1450};
  int[] kk2 = {1100, 1110, 1120, 1130, 1140, 1150, 1160, 1180, 1200, 1210, 1220, 1230, 1240, 1250, 1260, 1270, 1270, 1280, 1290, 1300, 1310, 1320, 1330, 1340, 1350, 1350, 1350, 1360, 1360, 1370, 1370, 1380, 1380, 1390, 1390, 1400};
  int[] kk3 = {1070, 1080, 1090, 1100, 1100, 1110, 1120, 1130, 1140, 1150, 1160, 1170, 1180, 1190, 1200, 1210, 1220, 1230, 1240, 1250, 1260, 1260, 1270, 1270, 1280, 1280, 1290, 1290, 1300, 1300, 1300, 1310, 1310, 1310, 1320, 1320};
  int[] kk4 = {1060, 1060, 1060, 1070, 1070, 1070, 1080, 1080, 1090, 1100, 1110, 1120, 1130, 1140, 1150, 1160, 1170, 1180, 1190, 1200, 1200, 1200, 1210, 1210, 1210, 1220, 1220, 1230, 1230, 1230, 1240, 1240, 1240, 1250, 1250, 1250};
  int[] kk5 = {1030, 1040, 1050, 1050, 1050, 1050, 1060, 1060, 1080, 1080, 1090, 1090, 1090, 1110, 1110, 1120, 1130, 1140, 1140, 1150, 1150, 1150, 1160, 1160, 1160, 1170, 1170, 1180, 1180, 1180, 1190, 1190, 1190, 1200, 1200, 1200}; 
  int[] kk6 = {1020, 1020, 1030, 1030, 1030, 1030, 1040, 1040, 1050, 1050, 1050, 1050, 1060, 1060, 1060, 1070, 1070, 1080, 1090, 1100, 1100, 1100, 1110, 1110, 1110, 1120, 1120, 1120, 1120, 1130, 1130, 1130, 1130, 1140, 1140, 1140};
  int[] kk7 = {1000, 1000, 1010, 1010, 1010, 1020, 1020, 1020, 1030, 1030, 1030, 1030, 1030, 1040, 1040, 1040, 1040, 1050, 1050, 1050, 1050, 1050, 1060, 1060, 1060, 1070, 1070, 1070, 1080, 1080, 1090, 1090, 1090, 1100, 1100, 1100};
  
  CalcC(MIDlet midlet, CalcB calcb) {
    
    this.midlet = midlet;
    this.calcb = calcb;
    int kcal = 0;
    
    display = Display.getDisplay(midlet);
    
    // Height and age are read from the live TextFields, so CalcB and CalcA must still hold the
    // entered values when this object is created.
    int height = Integer.parseInt(this.calcb.text.getString());
    int age = Integer.parseInt(this.calcb.calca.text.getString());
    
    // A height outside 145 to 180 or an age under 15 leaves kcal at 0, which produces the error
    // alert.
    if (height >= 145 && height <= 180 && age >= 15) {
      // Age bands are 15-16 for kk1, 17-19 for kk2, 20-24 for kk3, 25-29 for kk4, 30-39 for kk5,
      // 40-54 for kk6, and 55 and over for kk7. For example, height 170 and age 22 select kk3[25],
      // which is 1280.
      if (age >= 15 && age < 17) {
        kcal = kk1[height - 145];
      } else if (age < 20) {
        kcal = kk2[height - 145];
      } else if (age < 25) {
        kcal = kk3[height - 145];
      } else if (age < 30) {
        kcal = kk4[height - 145];
      } else if (age < 40) {
        kcal = kk5[height - 145];
      } else if (age < 55) {
        kcal = kk6[height - 145];
      } else if (age >= 55) {
        kcal = kk7[height - 145];
      }
    }
    
    // Every table entry is at least 1000, so a kcal of 0 can only mean the inputs fell outside the
    // tables.
    if (kcal == 0) {
     text = new Alert("Дневная норма", "Параметры указаны неверно", null, AlertType.INFO);
    } else {
      // The second figure is the table value times 1.3 in integer arithmetic, so 1280 gives 1280 *
      // 13 / 10 = 1664.
      text = new Alert("Дневная норма", "Тебе нужно потреблять " + kcal + " ккал, чтобы терять вес, или " + (kcal * 13 / 10) + " ккал, чтобы удерживать вес.", null, AlertType.INFO); 
    }
    
    // FOREVER keeps the alert up until the user presses Back, instead of letting it time out and
    // move to another screen.
    text.setTimeout(Alert.FOREVER);
    text.addCommand(backCmd);
    text.setCommandListener(this);
    display.setCurrent(text);
  }
  
  public void commandAction(Command c, Displayable s) {
    if (c == backCmd) {
      display.setCurrent(calcb.form);
    }
  }
  
}
