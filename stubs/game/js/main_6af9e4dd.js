console.log("stand-in game");
