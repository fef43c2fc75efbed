/**
 * Plain record of name, description, number and type; the three-argument constructor sets the
 * description to an empty string.
 */
class DatabaseItem {
  
  String name;
  String desc;
  int num;
  int type;
  
  DatabaseItem(String name, int num, int type) {
    this.name = name;
    desc = "";
    this.num = num;
    this.type = type;
  }
  
  DatabaseItem(String name, String desc, int num, int type) {
    this.name = name;
    this.desc = desc;
    this.num = num;
    this.type = type;
  }
}
